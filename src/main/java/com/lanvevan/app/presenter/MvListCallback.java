package com.lanvevan.app.presenter;

import com.alibaba.fastjson.JSON;
import com.lanvevan.app.common.EventBusHelper;
import com.lanvevan.app.entity.mv.FMItem;
import com.lanvevan.app.event.MVListEvent;
import com.lanvevan.app.retrofit.CommonResponse;
import com.lanvevan.app.utils.MusicEntityConverter;

import d.l;

import java.util.List;

public final class MvListCallback implements d.d_2<CommonResponse<List<FMItem>>> {

    final MVPresenter presenter;
    final String videoId;

    public MvListCallback(MVPresenter presenter, String videoId) {
        this.presenter = presenter;
        this.videoId = videoId;
    }

    @Override
    public void a(d.b_2<CommonResponse<List<FMItem>>> call, l<CommonResponse<List<FMItem>>> response) {
        if (response.a.code() == 200 && response.b != null
                && response.b.getStatus() == 200
                && response.b.getData() != null && response.b.getData().size() > 0) {
            List<FMItem> fmList = response.b.getData();
            EventBusHelper.getInstance();
            EventBusHelper.post(new MVListEvent(0,
                    MusicEntityConverter.fmItemsToMvEntities(fmList, false), videoId));
            if (fmList != null && !fmList.isEmpty()) {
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
    public void a(d.b_2<CommonResponse<List<FMItem>>> call, Throwable t) {
        EventBusHelper.getInstance();
        EventBusHelper.post(new MVListEvent(1, null, videoId));
    }
}
