/*
 * Handles the keyword list request for search. A valid non-empty list is posted as
 * SearchResultEvent(true, list), logged, and stored under the presenter's searchKeywordsCacheKey.
 * A rejected response posts (true, null) and a transport failure posts (false, null), so the flag
 * tells a failed request from a reply with no usable list.
 */
package com.lanvevan.app.presenter;

import com.alibaba.fastjson.JSON;
import com.lanvevan.app.common.EventBusHelper;
import com.lanvevan.app.event.SearchResultEvent;
import com.lanvevan.app.model.SearchList;
import com.lanvevan.app.retrofit.CommonResponse;
import com.lanvevan.app.statistics.EventStatistics;
import com.lanvevan.app.statistics.FirebaseStatistics;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.List;

public final class SearchKeywordsCallback implements Callback<CommonResponse<List<SearchList>>> {

    final MVPresenter presenter;

    public SearchKeywordsCallback(MVPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(Call<CommonResponse<List<SearchList>>> call, Response<CommonResponse<List<SearchList>>> response) {
        if (response.raw().code() == 200 && response.body() != null
                && response.body().getStatus() == 200
                && response.body().getData() != null && response.body().getData().size() > 0) {
            List<SearchList> searchWords = response.body().getData();
            EventBusHelper.getInstance();
            // The list is posted before the cache write, so the UI updates even if storing fails.
            EventBusHelper.post(SearchResultEvent.create(true, searchWords));
            if (searchWords == null || searchWords.isEmpty()) {
                EventStatistics.logResponseEmpty("search_keywords");
            } else {
                FirebaseStatistics.logAction("searchKeyword_success");
            }
            if (searchWords != null && !searchWords.isEmpty()) {
                // The key and cache instance are whatever the presenter holds when the response
                // arrives.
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
    public void onFailure(Call<CommonResponse<List<SearchList>>> call, Throwable t) {
        EventBusHelper.getInstance();
        EventBusHelper.post(SearchResultEvent.create(false, null));
    }
}
