/*
 * Runs a search for a tapped history entry: its keyword goes into SearchView.keyword and then into
 * applySearchKeyword.
 */
package com.lanvevan.app.view.search;

import com.lanvevan.app.adapter.SelectionListener;
import com.lanvevan.app.model.SearchList;
import com.lanvevan.app.statistics.EventStatistics;

final class HistoryClickListener implements SelectionListener {
    final SearchView searchView;

    HistoryClickListener(SearchView searchView) {
        this.searchView = searchView;
    }

    @Override
    public final void onSelected(int i) {
        // Only positions up to the last item are acted on; with an empty adapter the bound is -1,
        // so no tap passes.
        if (i <= searchView.historyAdapter.getItemCount() - 1) {
            searchView.keyword = ((SearchList) searchView.historyAdapter.getItem(i)).getKeyword();
            EventStatistics.logSearch();
            searchView.applySearchKeyword(searchView.keyword);
        }
    }
}
