package com.lanvevan.app.presenter;

import com.lanvevan.app.common.EventBusHelper;
import com.lanvevan.app.event.payload.EventPayload;

import d.l;

import java.util.ArrayList;
import java.util.List;

public final class ResponseTagCallback implements d.d_2<List<Object>> {

    final MVPresenter presenter;

    public ResponseTagCallback(MVPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void a(d.b_2<List<Object>> call, l<List<Object>> response) {
        String log = "onResponse code:" + response.a.code() + " body:" + response.b;
        if (response != null && response.b != null) {
            List<Object> objList = response.b;
            List<String> tagList = new ArrayList<>();
            if (objList != null && objList.size() > 1) {
                tagList.add(String.valueOf(objList.get(1)));
                EventBusHelper.getInstance();
                EventBusHelper.post(new EventPayload(tagList));
            }
        }
    }

    @Override
    public void a(d.b_2<List<Object>> call, Throwable t) {
    }
}
