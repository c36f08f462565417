/*
 * Reads a bare JSON array response and, when it has at least two elements, posts an EventPayload
 * holding the second element as a string; shorter arrays, empty bodies and failures post nothing.
 */
package com.lanvevan.app.presenter;

import com.lanvevan.app.common.EventBusHelper;
import com.lanvevan.app.event.payload.EventPayload;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

public final class ResponseTagCallback implements Callback<List<Object>> {

    final MVPresenter presenter;

    public ResponseTagCallback(MVPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(Call<List<Object>> call, Response<List<Object>> response) {
        String log = "onResponse code:" + response.raw().code() + " body:" + response.body();
        if (response != null && response.body() != null) {
            List<Object> objList = response.body();
            List<String> tagList = new ArrayList<>();
            // Fewer than two elements means there is no second element to use, so nothing is
            // posted.
            if (objList != null && objList.size() > 1) {
                // String.valueOf turns a non-string element into its string form: a body of
                // ["x","y"] gives the list ["y"].
                tagList.add(String.valueOf(objList.get(1)));
                EventBusHelper.getInstance();
                EventBusHelper.post(new EventPayload(tagList));
            }
        }
    }

    @Override
    public void onFailure(Call<List<Object>> call, Throwable t) {
    }
}
