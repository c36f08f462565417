/*
 * Runs a search for a tapped suggestion: the string at that position becomes SearchView.keyword,
 * is saved to the history database, and is passed to applySearchKeyword.
 */
package com.lanvevan.app.view.search;

import com.lanvevan.app.adapter.SelectionListener;
import com.lanvevan.app.model.SearchList;
import com.lanvevan.app.statistics.EventStatistics;

final class SuggestionClickListener implements SelectionListener {
    final SearchView searchView;

    SuggestionClickListener(SearchView searchView) {
        this.searchView = searchView;
    }

    @Override
    public final void onSelected(int i) {
        // Positions outside the list are ignored, which covers every position when the list is
        // empty.
        if (i < 0 || i > searchView.queryAdapter.getItemCount() - 1) {
            return;
        }
        searchView.keyword = (String) searchView.queryAdapter.getItem(i);
        SearchList searchList = new SearchList();
        searchList.setKeyword(searchView.keyword);
        // refreshHistory is not called here, so the history list shows the new entry only after
        // its next refresh.
        searchView.dbManager.addSearchList(searchList);
        searchView.applySearchKeyword(searchView.keyword);
        EventStatistics.logSearch();
    }
}
