/*
 * Shows or hides the owning SearchView's two filter bars on each click. It uses
 * SearchView.filtersHidden as the shared state, which onScrollEvent also writes.
 */
package com.lanvevan.app.view.search;

import android.view.View;

import com.lanvevan.app.R;
import com.lanvevan.app.utils.ViewUtils;

final class FilterToggleListener implements View.OnClickListener {
    final SearchView searchView;

    FilterToggleListener(SearchView searchView) {
        this.searchView = searchView;
    }

    @Override
    public final void onClick(View view) {
        // When hidden, both result windows are first scrolled to the top so the bars come back
        // above the start of the content. Then both bars are made visible, animated in from the
        // top, and the arrow flips up.
        if (this.searchView.filtersHidden) {
            SearchPlayListWindow searchPlayListWindow = this.searchView.search_play_list;
            SearchAblumWindow searchAblumWindow = this.searchView.search_ablum_window;
            searchPlayListWindow.scrollTo(0, 0);
            searchAblumWindow.scrollTo(0, 0);
            this.searchView.play_list_order_filter.setVisibility(View.VISIBLE);
            this.searchView.video_filter.setVisibility(View.VISIBLE);
            ViewUtils.startAnimation(this.searchView.play_list_order_filter, R.anim.top_in);
            ViewUtils.startAnimation(this.searchView.video_filter, R.anim.top_in);
            this.searchView.arrowIm.setImageResource(R.mipmap.icon_arrow_up);
            this.searchView.filtersHidden = false;
            return;
        }
        // The flag is set before hideFilters runs, because hideFilters only hides the bars and
        // turns the arrow down; it never changes filtersHidden itself.
        this.searchView.filtersHidden = true;
        this.searchView.hideFilters();
    }
}
