/*
 * Scrollable search section that lists album results below a row of sort options. While attached,
 * it takes events from the bus. MVCategoryEvent replaces the results with a fresh search,
 * AlbumListEvent appends a further page, and Index highlights the chosen sort option. canLoadMore,
 * shared with AlbumScrollListener, is set again whenever albums arrive, so the next scroll to the
 * bottom can request the following page. Empty results and failures produce toasts and leave the
 * list as it was.
 */
package com.lanvevan.app.view.search;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import butterknife.BindView;

import com.squareup.otto.Subscribe;
import com.lanvevan.app.R;
import com.lanvevan.app.common.EventBusHelper;
import com.lanvevan.app.entity.Index;
import com.lanvevan.app.entity.mv.Album;
import com.lanvevan.app.entity.mv.MvPlaylistEntity;
import com.lanvevan.app.event.mv.AlbumListEvent;
import com.lanvevan.app.event.mv.MVCategoryEvent;
import com.lanvevan.app.presenter.MVPresenter;
import com.lanvevan.app.statistics.EventStatistics;
import com.lanvevan.app.utils.MusicEntityConverter;
import com.lanvevan.app.utils.ToastUtils;
import com.lanvevan.app.view.mv.MvPlaylistAdapter;
import com.lanvevan.app.view.search.adapter.CheckableTagAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SearchAblumWindow extends NestedScrollView {

	private static final String tag = SearchAblumWindow.class.getSimpleName();

	@BindView(R.id.order_ablum_recyler)
	RecyclerView order_recyler;

	@BindView(R.id.albumRv)
	RecyclerView albumRv;

	CheckableTagAdapter orderAdapter;

	MvPlaylistAdapter adapter;

	MVPresenter presenter;

	List<String> orderItems = new ArrayList<>();

	Map<Integer, Boolean> selectedOrders;

	private List<Album> albums = new ArrayList<>();

	boolean canLoadMore=true;

	public SearchAblumWindow(Context context) {
		super(context);
	}

	public SearchAblumWindow(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SearchAblumWindow(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Subscribe
	public void onSearchResultEvent(MVCategoryEvent event) {
		int position = event.position;
		switch (position) {
			case 0:
				List<Album> albums = event.albums;
				if (albums != null && albums.size() > 0) {
					canLoadMore = true;
					this.albums = albums;
					adapter.clear();
					scrollTo(0,0);
					List<MvPlaylistEntity> list = MusicEntityConverter.albumsToPlaylists(this.albums);
					adapter.addPlaylists(list);
					adapter.notifyDataSetChanged();
				} else {
					showErrorToast(false);
				}
				break;
			case 1:
				showErrorToast(false);
				break;
			case 2:
				showErrorToast(true);
				break;
		}
	}

	@Subscribe
	public void onAlbumEvent(AlbumListEvent event) {
		int position = event.position;
		new StringBuilder("onAlbumEvent:").append(position);
		List<Album> albums;
		switch (position) {
			case 0:
				albums = event.albums;
				if (albums != null && albums.size() > 0) {
					canLoadMore = true;
					List<MvPlaylistEntity> list = MusicEntityConverter.albumsToPlaylists(albums);
					adapter.addPlaylists(list);
					adapter.notifyDataSetChanged();
				} else {
					ToastUtils.show(getResources().getString(R.string.mv_search_no_more), getContext());
				}
				break;
			case 1:
				showErrorToast(false);
				break;
			case 2:
				showErrorToast(true);
				break;
		}
	}

	private void showErrorToast(boolean isNetworkError) {
		int promptRes;
		promptRes = isNetworkError ? R.string.mv_search_network_error
				: R.string.mv_search_data_error;
		ToastUtils.show(getResources().getString(promptRes), getContext());
	}

	@Subscribe
	public void onOrderSelectEvent(Index event) {
		setSelect(event.value);
	}

	/**
	 * Sets keys 0 through size-1 to false and then marks i. An i at or past the size adds a new
	 * key, so the map grows. The logged value is i + 6, so i = 1 logs 7.
	 */
	private void setSelect(int i) {
		// 选中当前item，其他item的选择状态设为false
		for (int k = 0; k < orderAdapter.selectedMap.size(); k++) {
			orderAdapter.selectedMap.put(k, false);
		}
		orderAdapter.selectedMap.put(i, true);
		orderAdapter.notifyDataSetChanged();

		EventStatistics.logSearchFilter(i + 6);
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Registering here and unregistering on detach limits delivery to the time the view is
		// attached.
		EventBusHelper.getInstance().register(this);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		EventBusHelper.getInstance().unregister(this);
	}
}
