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

import d.l;

import java.util.List;

public final class SearchVideoCallback implements d.d_2<CommonResponse<MVRequestInterface.SearchResponse>> {

    final MVPresenter presenter;
    final int mode;
    final String keyword;

    public SearchVideoCallback(MVPresenter presenter, int mode, String keyword) {
        this.presenter = presenter;
        this.mode = mode;
        this.keyword = keyword;
    }

    @Override
    public void a(d.b_2<CommonResponse<MVRequestInterface.SearchResponse>> call, l<CommonResponse<MVRequestInterface.SearchResponse>> response) {
        // A successful response with null data, or a non-successful HTTP response, posts nothing.
        // Listeners get no completion event in those cases.
        if (response.a.isSuccessful() && response.b != null) {
            MVRequestInterface.SearchResponse searchResponse = response.b.getData();
            List<FMItem> videoItems = searchResponse.getVideos();
            List<MVEntity> videos = MusicEntityConverter.fmItemsToMvEntities(videoItems, false);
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
    public void a(d.b_2<CommonResponse<MVRequestInterface.SearchResponse>> call, Throwable t) {

        String log = "search fail, url:" + call.c().url();
        if (t != null) {
            log += ", fail:" + StringUtils.nullToEmpty(t.getMessage());
        }
        EventStatistics.logSearchResult(false);
    }
}
