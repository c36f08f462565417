package com.lanvevan.app.presenter;

import com.alibaba.fastjson.JSON;
import com.lanvevan.app.common.EventBusHelper;
import com.lanvevan.app.entity.mv.FMItem;
import com.lanvevan.app.entity.mv.MVEntity;
import com.lanvevan.app.entity.mv.SingerSongs;
import com.lanvevan.app.event.mv.MVRankEvent;
import com.lanvevan.app.retrofit.CommonResponse;
import com.lanvevan.app.statistics.FirebaseStatistics;
import com.lanvevan.app.utils.MusicEntityConverter;

import d.l;

import java.util.List;

public final class SingerSongsCallback implements d.d_2<CommonResponse<SingerSongs>> {

    final MVPresenter presenter;
    final int mode;

    public SingerSongsCallback(MVPresenter presenter, int mode) {
        this.presenter = presenter;
        this.mode = mode;
    }

    @Override
    public void a(d.b_2<CommonResponse<SingerSongs>> call, l<CommonResponse<SingerSongs>> response) {
        if (response.a.code() == 200 && response.b != null
                && response.b.getStatus() == 200
                && response.b.getData() != null && response.b.getData().getSinger() != null
                && response.b.getData().getSongs() != null
                && response.b.getData().getSongs().size() > 0) {
            SingerSongs singerSongs = response.b.getData();
            List<FMItem> fmList = singerSongs.getSongs();
            List<MVEntity> tracks = MusicEntityConverter.fmItemsToMvEntities(fmList, false);
            EventBusHelper.getInstance();
            EventBusHelper.post(new MVRankEvent(tracks, 0, mode));
            FirebaseStatistics.logAction("request_singer_songs_success");
            if (mode == 0 && fmList != null && !fmList.isEmpty()) {
                presenter.localCache.remove(presenter.singerSongsCacheKey);
                String cachedInfo = JSON.toJSONString(fmList);
                presenter.localCache.put(presenter.singerSongsCacheKey, cachedInfo);
            }
        } else {
            EventBusHelper.getInstance();
            EventBusHelper.post(new MVRankEvent(null, 0, mode));
            FirebaseStatistics.logAction("request_singer_songs_fail");
        }
    }

    @Override
    public void a(d.b_2<CommonResponse<SingerSongs>> call, Throwable t) {
        EventBusHelper.getInstance();
        EventBusHelper.post(MVRankEvent.create(null, 1));
        FirebaseStatistics.logAction("request_singer_songs_fail");
    }
}
