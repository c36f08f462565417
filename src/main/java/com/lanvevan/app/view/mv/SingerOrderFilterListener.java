/*
 * When an order tag is tapped, marks it selected in the tag adapter, stores its index as the
 * presenter's singer filter order and requests the singer list from offset 0.
 */
package com.lanvevan.app.view.mv;

import com.lanvevan.app.adapter.SelectionListener;

public final class SingerOrderFilterListener implements SelectionListener {
	final MvAllWindow window;

	public SingerOrderFilterListener(MvAllWindow window) {
		this.window = window;
	}

	@Override
	public final void onSelected(int i) {
		for (int k = 0; k < window.typeAdapter.selectedMap.size(); k++) {
			window.typeAdapter.selectedMap.put(k, false);
		}
		window.typeAdapter.selectedMap.put(i, true);
		window.typeAdapter.notifyDataSetChanged();
		window.presenter.singerFilterOrder = i;
		window.presenter.requestSinger2(0, "singer_all");
	}
}
