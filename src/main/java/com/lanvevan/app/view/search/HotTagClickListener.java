/*
 * Handles a tap on a hot-search tag: the tapped SearchList is saved to the history database, the
 * history list is reloaded, and a search starts for its keyword.
 */
package com.lanvevan.app.view.search;

import com.lanvevan.app.model.SearchList;
import com.lanvevan.app.statistics.EventStatistics;
import com.lanvevan.app.view.widget.TagFlowLayout;

final class HotTagClickListener implements TagFlowLayout.OnTagClickListener {
    final SearchView searchView;

    HotTagClickListener(SearchView searchView) {
        this.searchView = searchView;
    }

    @Override
    public final boolean onTagClick(int i) {
        // The tag index is used as a position in searchLists, the same list that onSearchListEvent
        // handed to the tag adapter.
        SearchList searchList = (SearchList) searchView.searchLists.get(i);
        if (searchList != null) {
            searchView.dbManager.addSearchList(searchList);
            searchView.refreshHistory();
            searchView.keyword = searchList.getKeyword();
            searchView.applySearchKeyword(searchView.keyword);
            EventStatistics.logSearch();
        }
        // Returns true for every tap, even when the entry is null and nothing happens.
        return true;
    }
}
