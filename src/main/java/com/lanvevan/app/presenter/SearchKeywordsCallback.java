package com.lanvevan.app.presenter;

import com.alibaba.fastjson.JSON;
import com.lanvevan.app.common.EventBusHelper;
import com.lanvevan.app.event.SearchResultEvent;
import com.lanvevan.app.model.SearchList;
import com.lanvevan.app.retrofit.CommonResponse;
import com.lanvevan.app.statistics.EventStatistics;
import com.lanvevan.app.statistics.FirebaseStatistics;

import d.l;

import java.util.List;

public final class SearchKeywordsCallback implements d.d_2<CommonResponse<List<SearchList>>> {

    final MVPresenter presenter;

    public SearchKeywordsCallback(MVPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void a(d.b_2<CommonResponse<List<SearchList>>> call, l<CommonResponse<List<SearchList>>> response) {
        if (response.a.code() == 200 && response.b != null
                && response.b.getStatus() == 200
                && response.b.getData() != null && response.b.getData().size() > 0) {
            List<SearchList> searchWords = response.b.getData();
            EventBusHelper.getInstance();
            EventBusHelper.post(SearchResultEvent.create(true, searchWords));
            if (searchWords == null || searchWords.isEmpty()) {
                EventStatistics.logResponseEmpty("search_keywords");
            } else {
                FirebaseStatistics.logAction("searchKeyword_success");
            }
            if (searchWords != null && !searchWords.isEmpty()) {
                presenter.localCache.remove(presenter.searchKeywordsCacheKey);
                String cachedInfo = JSON.toJSONString(searchWords);
                presenter.localCache.put(presenter.searchKeywordsCacheKey, cachedInfo);
            }
        } else {
            EventBusHelper.getInstance();
            EventBusHelper.post(SearchResultEvent.create(true, null));
        }
    }

    @Override
    public void a(d.b_2<CommonResponse<List<SearchList>>> call, Throwable t) {
        EventBusHelper.getInstance();
        EventBusHelper.post(SearchResultEvent.create(false, null));
    }
}
