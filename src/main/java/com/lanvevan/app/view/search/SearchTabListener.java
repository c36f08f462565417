/*
 * Switches which of the SearchView's two result windows is visible when a segment tab is chosen,
 * so exactly one of them is shown.
 */
package com.lanvevan.app.view.search;

import android.view.View;
import com.lanvevan.app.view.widget.tab.OnTabSelectListener;

/**
 * Tab 0 shows the playlist window; any other tab shows the album window.
 */
final class SearchTabListener implements OnTabSelectListener {
    final SearchView searchView;

    SearchTabListener(SearchView searchView) {
        this.searchView = searchView;
    }

    @Override
    public final void onTabSelected(int i) {
        if (i == 0) {
            // The other window is set to GONE rather than INVISIBLE, so it takes no layout space
            // and the shown window fills the area.
            searchView.search_play_list.setVisibility(View.VISIBLE);
            searchView.search_ablum_window.setVisibility(View.GONE);
            return;
        }
        searchView.search_play_list.setVisibility(View.GONE);
        searchView.search_ablum_window.setVisibility(View.VISIBLE);
    }
}
