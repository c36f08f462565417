/*
 * Handles a tap on the empty layout's error state: shows the loading dialog, switches back to the
 * list view and requests the first page again for the window's list type.
 */
package com.lanvevan.app.view.mv;

import com.lanvevan.app.base.EmptyLayout;
import com.lanvevan.app.utils.DialogUtils;

public final class RetryClickListener implements EmptyLayout.OnErrorClickListener {
	final MvAllWindow window;
	final String type;

	public RetryClickListener(MvAllWindow window, String s) {
		this.window = window;
		this.type = s;
	}

	@Override
	public final void onClick() {
		DialogUtils.showLoading(window.getContext(), "");
		window.showVideoList();
		// Asks for the first page again, as MvAllWindow.initViews does for each type.
		if (type.equals("singer") || type.equals("DISCOVERWINDOW_SINGER_ALL")) {
			window.presenter.requestSinger2(0, "singer_all");
		} else if (type.equals("mv_hot")) {
			window.presenter.requestHotMv(0, "mv_hot_all", false);
		} else if (type.equals("mv_all")) {
			window.presenter.requestPlaylists(0);
		}
	}
}
