/*
 * Scroll listener that asks the presenter for the next page of the window's list type when the
 * scroll reaches near the bottom, using the number of playlists already held as the offset.
 */
package com.lanvevan.app.view.mv;

import android.support.v4.widget.NestedScrollView;

import com.lanvevan.app.R;
import com.lanvevan.app.utils.ToastUtils;

public final class PagingScrollListener implements NestedScrollView.OnScrollChangeListener {
	final MvAllWindow window;
	final String type;

	public PagingScrollListener(MvAllWindow window, String s) {
		this.window = window;
		this.type = s;
	}

	// Loads the next page once the scroll position is within 80px of the bottom
	@Override
	public final void onScrollChange(NestedScrollView nsv, int scrollX, int x, int oldScrollX, int oldScrollY) {
		// Example: content 2000px tall in an 800px view gives a threshold of 2000 - 800 - 80 =
		// 1120, so a vertical scroll of 1120 or more triggers loading, but only while canLoadMore
		// is true.
		if (x >= nsv.getChildAt(0).getMeasuredHeight() - nsv.getHeight() - 80 && window.canLoadMore) {
			String s = MvAllWindow.TAG;
			// Cleared before the request so further scroll events don't send duplicates; the next
			// successful event sets it again.
			window.canLoadMore = false;
			ToastUtils.show(window.getResources().getString(R.string.mv_search_load_more), window.getContext());
			if (type.equals("singer")) {
				window.presenter.requestSinger2(window.videoAdapter.getPlaylistCount(), "singer_all");
			} else if (type.equals("mv_hot")) {
				window.presenter.requestHotMv(window.videoAdapter.getPlaylistCount(), "mv_hot_all", false);
			} else if (type.equals("DISCOVERWINDOW_SINGER_ALL")) {
				window.presenter.requestSinger2(window.videoAdapter.getPlaylistCount(), "singer_all");
			} else if (type.equals("mv_all")) {
				window.presenter.requestPlaylists(window.videoAdapter.getPlaylistCount());
			}
		}
	}
}
