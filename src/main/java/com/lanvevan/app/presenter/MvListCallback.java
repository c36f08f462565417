/*
 * Receives a list of FMItem for a given video id, converts it and posts an MVListEvent tagged with
 * that id: status 0 with the list on success, 0 with null on a rejected response and 1 on a
 * transport failure. On success it also stores the raw items in the presenter's shared localCache
 * under presenter.categoryCacheKey, so both need to be set on the presenter before the response
 * arrives.
 */
package com.lanvevan.app.presenter;

import com.alibaba.fastjson.JSON;
import com.lanvevan.app.common.EventBusHelper;
import com.lanvevan.app.entity.mv.FMItem;
import com.lanvevan.app.event.MVListEvent;
import com.lanvevan.app.retrofit.CommonResponse;
import com.lanvevan.app.utils.MusicEntityConverter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.List;

public final class MvListCallback implements Callback<CommonResponse<List<FMItem>>> {

    final MVPresenter presenter;
    /**
     * Echoed in every event so the receiver can match the result to the video it asked about.
     */
    final String videoId;

    public MvListCallback(MVPresenter presenter, String videoId) {
        this.presenter = presenter;
        this.videoId = videoId;
    }

    @Override
    public void onResponse(Call<CommonResponse<List<FMItem>>> call, Response<CommonResponse<List<FMItem>>> response) {
        if (response.raw().code() == 200 && response.body() != null
                && response.body().getStatus() == 200
                && response.body().getData() != null && response.body().getData().size() > 0) {
            List<FMItem> fmList = response.body().getData();
            EventBusHelper.getInstance();
            EventBusHelper.post(new MVListEvent(0,
                    MusicEntityConverter.fmItemsToMvEntities(fmList, false), videoId));
            if (fmList != null && !fmList.isEmpty()) {
                // The old entry is removed and the raw list stored, so the cache holds FMItem
                // data, not the converted entities.
                presenter.localCache.remove(presenter.categoryCacheKey);
                String cachedInfo = JSON.toJSONString(fmList);
                presenter.localCache.put(presenter.categoryCacheKey, cachedInfo);
            }
        } else {
            EventBusHelper.getInstance();
            EventBusHelper.post(new MVListEvent(0, null, videoId));
        }
    }

    @Override
    public void onFailure(Call<CommonResponse<List<FMItem>>> call, Throwable t) {
        EventBusHelper.getInstance();
        EventBusHelper.post(new MVListEvent(1, null, videoId));
    }
}
