package com.lanvevan.app.view.mv;

import com.lanvevan.app.base.EmptyLayout;
import com.lanvevan.app.utils.DialogUtils;

/**
 * Retry from the error state; restarts from offset 0.
 */
public final class RetryClickListener implements EmptyLayout.OnErrorClickListener {
	final MvAllWindow window;
	final String type;

	/**
	 * s picks which request a retry sends.
	 */
	public RetryClickListener(MvAllWindow window, String s) {
		this.window = window;
		this.type = s;
	}

	@Override
	public final void onClick() {
		DialogUtils.showLoading(window.getContext(), "");
		// Shows the list again before the request, so a later result can replace the error view.
		window.showVideoList();
		// Only singer and mv_hot retry; other types show only the loading dialog.
		if (type.equals("singer")) {
			// Offset 0 reloads the first page rather than continuing from the loaded count.
			window.presenter.requestSinger2(0, "singer_all");
		} else if (type.equals("mv_hot")) {
			window.presenter.requestHotMv(0, "mv_hot_all", false);
		}
	}
}
