/*
 * Handles the songs of a singer requested by requestSingerItems. The response is accepted only if
 * it has HTTP 200, envelope status 200, a singer object and a non-empty song list. The songs are
 * converted and posted as MVRankEvent with mode as the page. Page 0 is also stored under the
 * presenter's singerSongsCacheKey.
 */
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

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.List;

public final class SingerSongsCallback implements Callback<CommonResponse<SingerSongs>> {

    final MVPresenter presenter;
    /**
     * The page number from requestSingerItems; 0 means the first page, the only one cached.
     */
    final int mode;

    public SingerSongsCallback(MVPresenter presenter, int mode) {
        this.presenter = presenter;
        this.mode = mode;
    }

    @Override
    public void onResponse(Call<CommonResponse<SingerSongs>> call, Response<CommonResponse<SingerSongs>> response) {
        if (response.raw().code() == 200 && response.body() != null
                && response.body().getStatus() == 200
                && response.body().getData() != null && response.body().getData().getSinger() != null
                && response.body().getData().getSongs() != null
                && response.body().getData().getSongs().size() > 0) {
            SingerSongs singerSongs = response.body().getData();
            List<FMItem> fmList = singerSongs.getSongs();
            List<MVEntity> tracks = MusicEntityConverter.fmItemsToMvEntities(fmList, false);
            EventBusHelper.getInstance();
            // The cached list was posted with page -1, so this fresh page 0 can replace it.
            EventBusHelper.post(new MVRankEvent(tracks, 0, mode));
            FirebaseStatistics.logAction("request_singer_songs_success");
            if (mode == 0 && fmList != null && !fmList.isEmpty()) {
                presenter.localCache.remove(presenter.singerSongsCacheKey);
                String cachedInfo = JSON.toJSONString(fmList);
                presenter.localCache.put(presenter.singerSongsCacheKey, cachedInfo);
            }
        } else {
            // A rejected response still carries the page, so the receiver knows which load ended
            // empty.
            EventBusHelper.getInstance();
            EventBusHelper.post(new MVRankEvent(null, 0, mode));
            FirebaseStatistics.logAction("request_singer_songs_fail");
        }
    }

    @Override
    public void onFailure(Call<CommonResponse<SingerSongs>> call, Throwable t) {
        EventBusHelper.getInstance();
        // A transport failure is posted with status 1 through MVRankEvent.create, which carries no
        // page.
        EventBusHelper.post(MVRankEvent.create(null, 1));
        FirebaseStatistics.logAction("request_singer_songs_fail");
    }
}
