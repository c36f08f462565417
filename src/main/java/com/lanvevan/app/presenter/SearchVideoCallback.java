/*
 * Handles a search response for the video pane only: it converts the videos, stores the next video
 * token on the presenter and posts them as MVSearchEvent for mode 1 or as MVCategoryEvent
 * otherwise, both tagged with the keyword. Nothing is cached, and a transport failure is only
 * logged, with no event.
 */
package com.lanvevan.app.presenter;

import com.lanvevan.app.common.EventBusHelper;
import com.lanvevan.app.entity.mv.FMItem;
import com.lanvevan.app.entity.mv.MVEntity;
import com.lanvevan.app.event.MVSearchEvent;
import com.lanvevan.app.event.mv.MVCategoryEvent;
import com.lanvevan.app.retrofit.CommonResponse;
import com.lanvevan.app.retrofit.MVRequestInterface;
import com.lanvevan.app.statistics.EventStatistics;
import com.lanvevan.app.utils.MusicEntityConverter;
import com.lanvevan.app.utils.StringUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.List;

public final class SearchVideoCallback implements Callback<CommonResponse<MVRequestInterface.SearchResponse>> {

    final MVPresenter presenter;
    /**
     * Picks the event type: 1 for MVSearchEvent, any other value for MVCategoryEvent.
     */
    final int mode;
    final String keyword;

    public SearchVideoCallback(MVPresenter presenter, int mode, String keyword) {
        this.presenter = presenter;
        this.mode = mode;
        this.keyword = keyword;
    }

    @Override
    public void onResponse(Call<CommonResponse<MVRequestInterface.SearchResponse>> call, Response<CommonResponse<MVRequestInterface.SearchResponse>> response) {
        if (response.raw().isSuccessful() && response.body() != null) {
            MVRequestInterface.SearchResponse searchResponse = response.body().getData();
            // A body without data ends here without any event.
            if (searchResponse == null) {
                return;
            }
            List<FMItem> videoItems = searchResponse.getVideos();
            List<MVEntity> videos = MusicEntityConverter.fmItemsToMvEntities(videoItems, false);
            // Stored before posting, so a receiver that asks for the next page at once already
            // sees the new token.
            presenter.nextVideoPageToken = searchResponse.getNextPageTokenVideo();
            if (mode == 1) {
                EventBusHelper.getInstance();
                EventBusHelper.post(new MVSearchEvent(videos, 0, keyword));
            } else {
                EventBusHelper.getInstance();
                EventBusHelper.post(MVCategoryEvent.create(videos, 0, keyword));
            }
        }
    }

    @Override
    public void onFailure(Call<CommonResponse<MVRequestInterface.SearchResponse>> call, Throwable t) {

        String log = "search fail, url:" + call.request().url();
        if (t != null) {
            log += ", fail:" + StringUtils.nullToEmpty(t.getMessage());
        }
        EventStatistics.logSearchResult(false);
    }
}
