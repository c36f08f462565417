/*
 * Handles a choice in the album sort list. It posts the chosen index, sets the presenter's
 * searchFilterOrder, and then posts PositionEvent(0). SearchAblumWindow receives the Index and
 * highlights that item.
 */
package com.lanvevan.app.view.search;

import com.lanvevan.app.adapter.SelectionListener;
import com.lanvevan.app.common.EventBusHelper;
import com.lanvevan.app.entity.Index;
import com.lanvevan.app.event.PositionEvent;

final class AlbumOrderFilterListener implements SelectionListener {

	final SearchAblumWindow window;

	AlbumOrderFilterListener(final SearchAblumWindow watchFavoriteView2) {
		window = watchFavoriteView2;
	}

	@Override    public void onSelected(int position) {
		EventBusHelper.getInstance().post(new Index(position));

		// Position 0 clears the order, 1 sets "date" and 2 sets "viewCount". Any other position
		// keeps the previous order. The order is set before PositionEvent is posted.
		if(position==0){
			window.presenter.searchFilterOrder=null;
		}else if (position==1){
			window.presenter.searchFilterOrder="date";
		}else if (position==2){
			window.presenter.searchFilterOrder="viewCount";
		}

		EventBusHelper.getInstance().post(new PositionEvent(0));
	}
}
