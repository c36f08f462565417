/*
 * Watches the results scroll view, posting a PositionEvent(1) page request near the bottom and an
 * IndexEvent with the current scrollY on every change.
 */
package com.lanvevan.app.view.search;

import android.support.v4.widget.NestedScrollView;

import com.lanvevan.app.R;
import com.lanvevan.app.common.EventBusHelper;
import com.lanvevan.app.event.IndexEvent;
import com.lanvevan.app.event.PositionEvent;
import com.lanvevan.app.utils.ToastUtils;

final class VideoScrollListener implements NestedScrollView.OnScrollChangeListener {
    final SearchPlayListWindow window;

    VideoScrollListener(SearchPlayListWindow window) {
        this.window = window;
    }

    @Override
    public final void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // Request the next page once scrolled within 80px of the bottom
        if (scrollY >= nestedScrollView.getChildAt(0).getMeasuredHeight() - nestedScrollView.getHeight() - 80) {
            boolean isOK = this.window.canLoadMore;
            if (isOK) {
                EventBusHelper.getInstance().post(new PositionEvent(1));
                // Cleared here so repeated scroll events near the bottom post only one request
                // until a result handler in the window sets it back.
                this.window.canLoadMore = false;
                ToastUtils.show(this.window.getResources().getString(R.string.mv_search_load_more), this.window.getContext());
            }
        }
        EventBusHelper.getInstance().post(new IndexEvent(scrollY));
    }
}
