/*
 * Handles a tap on one of the duration filter chips: it marks only the tapped position as checked
 * in the time adapter, stores the matching duration value on the presenter, logs the choice and
 * posts PositionEvent(0).
 */
package com.lanvevan.app.view.search;

import com.lanvevan.app.common.EventBusHelper;
import com.lanvevan.app.event.PositionEvent;
import com.lanvevan.app.adapter.SelectionListener;
import com.lanvevan.app.statistics.EventStatistics;

final class DurationFilterListener implements SelectionListener {
    final SearchPlayListWindow window;

    DurationFilterListener(SearchPlayListWindow window) {
        this.window = window;
    }

    @Override
    public final void onSelected(int id) {
        // Unchecks every entry from 0 to size-1 before checking the tapped one, so at most one
        // duration chip stays highlighted.
        for (int i = 0; i < this.window.timeAdapter.selectedMap.size(); i++) {
            this.window.timeAdapter.selectedMap.put(i, false);
        }
        this.window.timeAdapter.selectedMap.put(id, true);
        this.window.timeAdapter.notifyDataSetChanged();
        if (id == 0) {
            this.window.mvPresenter.searchFilterDuration = null;
        } else if (id == 1) {
            this.window.mvPresenter.searchFilterDuration = "short";
        } else if (id == 2) {
            this.window.mvPresenter.searchFilterDuration = "medium";
        } else if (id == 3) {
            this.window.mvPresenter.searchFilterDuration = "long";
        }
        EventStatistics.logSearchFilter(id);
        EventBusHelper.getInstance().post(new PositionEvent(0));
    }
}
