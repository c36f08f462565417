/*
 * When a nationality tag is tapped, marks it selected in the tag adapter, stores its index as the
 * presenter's singer filter type and requests the singer list again from offset 0.
 */
package com.lanvevan.app.view.mv;

import com.lanvevan.app.adapter.SelectionListener;

public final class NationalityFilterListener implements SelectionListener {
	final MvAllWindow window;

	public NationalityFilterListener(MvAllWindow window) {
		this.window = window;
	}

	@Override
	public final void onSelected(int i) {
		// Indices from 0 up to the map's size are set false before the tapped index is set true.
		for (int k = 0; k < window.nationalityAdapter.selectedMap.size(); k++) {
			window.nationalityAdapter.selectedMap.put(k, false);
		}
		window.nationalityAdapter.selectedMap.put(i, true);
		window.nationalityAdapter.notifyDataSetChanged();
		window.presenter.singerFilterType = i;
		// Offset 0 starts the list over, since earlier pages belong to the old filter.
		window.presenter.requestSinger2(0, "singer_all");
	}
}
