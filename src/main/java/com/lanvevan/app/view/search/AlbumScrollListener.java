/*
 * Watches a SearchAblumWindow's scrolling. Near the bottom it requests more albums once per page,
 * and on every change it posts the scroll position.
 */
package com.lanvevan.app.view.search;

import android.support.v4.widget.NestedScrollView;

import com.lanvevan.app.R;
import com.lanvevan.app.common.EventBusHelper;
import com.lanvevan.app.event.CountEvent;
import com.lanvevan.app.event.IndexEvent;
import com.lanvevan.app.utils.ToastUtils;

final class AlbumScrollListener implements NestedScrollView.OnScrollChangeListener {

	final SearchAblumWindow window;

	AlbumScrollListener(SearchAblumWindow watchFavoriteView2) {
		window = watchFavoriteView2;
	}

	@Override    public void onScrollChange(NestedScrollView scrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
		// Loading triggers within 80 px of the bottom: with a 2000 px child and an 800 px view,
		// that is scrollY >= 1120. canLoadMore is cleared here, and the window sets it again only
		// when albums arrive, so each page sends one CountEvent.
		if(scrollY >= (scrollView.getChildAt(0).getMeasuredHeight() - scrollView.getHeight() - 80)){
			if (window.canLoadMore){
				//开始加载更多
				EventBusHelper.getInstance().post(new CountEvent(1));
				window.canLoadMore=false;
				ToastUtils.show(window.getResources().getString(R.string.mv_search_load_more),window.getContext());
			}
		}
		EventBusHelper.getInstance().post(new IndexEvent(scrollY));
	}
}
