package com.lanvevan.app.view.search;

import com.lanvevan.app.view.widget.tab.OnTabSelectListener;

/**
 * Tab 0 shows the playlist window; any other tab shows the album window. 0 and 8 are VISIBLE and
 * GONE.
 */
final class SearchTabListener implements OnTabSelectListener {
    final SearchView searchView;

    SearchTabListener(SearchView searchView) {
        this.searchView = searchView;
    }

    @Override
    public final void onTabSelected(int i) {
        if (i == 0) {
            searchView.search_play_list.setVisibility(0);
            searchView.search_ablum_window.setVisibility(8);
            return;
        }
        searchView.search_play_list.setVisibility(8);
        searchView.search_ablum_window.setVisibility(0);
    }
}
