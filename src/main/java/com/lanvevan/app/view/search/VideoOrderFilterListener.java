/*
 * Handles a tap on an order chip: posts Index(id) so the registered window moves its highlight,
 * sets the presenter's order value (null, date or viewCount for ids 0 to 2) and posts
 * PositionEvent(0).
 */
package com.lanvevan.app.view.search;

import com.lanvevan.app.common.EventBusHelper;
import com.lanvevan.app.entity.Index;
import com.lanvevan.app.event.PositionEvent;
import com.lanvevan.app.adapter.SelectionListener;

final class VideoOrderFilterListener implements SelectionListener {
    final SearchPlayListWindow window;

    VideoOrderFilterListener(SearchPlayListWindow window) {
        this.window = window;
    }

    @Override
    public final void onSelected(int id) {
        EventBusHelper.getInstance().post(new Index(id));
        // Ids above 2 leave the previous order value in place.
        if (id == 0) {
            this.window.mvPresenter.searchFilterOrder = null;
        } else if (id == 1) {
            this.window.mvPresenter.searchFilterOrder = "date";
        } else if (id == 2) {
            this.window.mvPresenter.searchFilterOrder = "viewCount";
        }
        EventBusHelper.getInstance().post(new PositionEvent(0));
    }
}
