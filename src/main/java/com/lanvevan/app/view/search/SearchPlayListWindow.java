/*
 * Shows MV search results inside a scrolling view: a header for the first matching playlist,
 * filter chip lists, and a results list fed by the event bus. Otto events drive it:
 * MVCategoryEvent replaces the list, MVSearchEvent appends a page, Index moves the order
 * highlight, and TabEvent refreshes rows. It receives them only between onAttachedToWindow and
 * onDetachedFromWindow. canLoadMore is shared with VideoScrollListener, which clears it when it
 * asks for another page; the result handlers set it again.
 */
package com.lanvevan.app.view.search;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.squareup.otto.Subscribe;
import com.lanvevan.app.R;
import com.lanvevan.app.activity.MvPlaylistActivity;
import com.lanvevan.app.common.EventBusHelper;
import com.lanvevan.app.common.ImageLoader;
import com.lanvevan.app.entity.Index;
import com.lanvevan.app.entity.SelectTag;
import com.lanvevan.app.entity.mv.MVEntity;
import com.lanvevan.app.entity.mv.MvPlaylistEntity;
import com.lanvevan.app.event.MVSearchEvent;
import com.lanvevan.app.event.TabEvent;
import com.lanvevan.app.event.mv.MVCategoryEvent;
import com.lanvevan.app.presenter.AdPresenter;
import com.lanvevan.app.presenter.MVPresenter;
import com.lanvevan.app.statistics.EventStatistics;
import com.lanvevan.app.utils.ToastUtils;
import com.lanvevan.app.view.mv.MvListAdapter;
import com.lanvevan.app.view.search.adapter.CheckableTagAdapter;
import com.lanvevan.app.view.search.adapter.SelectTagAdapter;

import java.util.ArrayList;
import java.util.List;

public class SearchPlayListWindow extends NestedScrollView {

    private final static String TAG = SearchPlayListWindow.class.getSimpleName();
    @BindView(R.id.mv_playlist_image)
    ImageView imageView;

    List<String> timeLabels = new ArrayList<>();
    List<SelectTag> timeTags = new ArrayList<>();
    List<SelectTag> selectTags = new ArrayList<>();
    List<SelectTag> selectedTags = new ArrayList<>();
    List<String> orderLabels = new ArrayList();
    CheckableTagAdapter timeAdapter;
    CheckableTagAdapter orderAdapter;
    SelectTagAdapter tagAdapter;
    @BindView(R.id.order_recyler)
    RecyclerView order_recyler;
    @BindView(R.id.time_recyler)
    RecyclerView time_recyler;
    @BindView(R.id.select_recyler)
    RecyclerView select_recyler;
    @BindView(R.id.youtubeRv)
    RecyclerView youtubeRv;
    @BindView(R.id.time_filter_layout)
    LinearLayout time_filter_layout;
    @BindView(R.id.select_filter_layout)
    LinearLayout select_filter_layout;
    @BindView(R.id.video_collection_item)
    LinearLayout videoCollectionItem;
    @BindView(R.id.mv_playlist_title)
    TextView titleView;
    MVPresenter mvPresenter;
    private MvPlaylistEntity playlist;
    AdPresenter adPresenter;
    MvListAdapter mvAdapter;
    private List<MVEntity> mvList;
    public SearchPlayListWindow(Context context) {
        super(context);
    }
    public SearchPlayListWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public SearchPlayListWindow(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    // Set to false while a "load more" request is pending
    boolean canLoadMore = true;
    @Subscribe
    public void onMvPlaylistLoaded(MVCategoryEvent event) {
        // position carries the outcome: 0 delivers data, 1 shows the data-error toast and 2 the
        // network-error toast; any other value only updates the header.
        int state = event.position;
        List<MvPlaylistEntity> data =event.playlists;
        // The header is set from the first playlist whatever the state; e.g. title "Top" with 12
        // tracks becomes "Top (12" followed by the song string and ")".
        if (data != null && data.size() > 0) {
            playlist = data.get(0);
            ImageLoader.getInstance().load(getContext(), playlist.getImg(), imageView, R.mipmap.pic_default);
            String title = playlist.getTitle() + " (" + playlist.getTracksCount() + getResources().getString(R.string.song) + ")";
            titleView.setText(title);
            videoCollectionItem.setVisibility(VISIBLE);
        } else {
            videoCollectionItem.setVisibility(GONE);
        }
        switch (state) {
            case 0:
                List<MVEntity> mvList = event.mvList;
                if (mvList != null && !mvList.isEmpty()) {
                    // A non-empty list replaces the adapter contents and scrolls back to the top,
                    // unlike onMvSearchResult, which appends; with no adapter the list is ignored
                    // and canLoadMore is left unchanged.
                    if (mvAdapter != null) {
                        canLoadMore = true;
                        mvAdapter.clearItems();
                        scrollTo(0, 0);
                        this.mvList = mvList;
                        mvAdapter.addItems(this.mvList);
                        mvAdapter.notifyDataSetChanged();
                    }
                } else {
                    showSearchError(false);
                }
                break;
            case 1:
                showSearchError(false);
                break;
            case 2:
                showSearchError(true);
                break;
        }
    }
    @Subscribe
    public void onMvSearchResult(MVSearchEvent event) {
        int state = event.position;
        switch (state) {
            case 0:
                List<MVEntity> mvList = event.mvList;
                if (mvList != null && !mvList.isEmpty()) {
                    if (mvAdapter != null) {
                        canLoadMore = true;
                        mvAdapter.addItems(mvList);
                        mvAdapter.notifyDataSetChanged();
                    }
                } else {
                    ToastUtils.show(getResources().getString(R.string.mv_search_no_more), getContext());
                }
                break;
            case 1:
                showSearchError(false);
                break;
            case 2:
                showSearchError(true);
                break;
        }
    }

    /**
     * true picks the network error text, false the data error text.
     */
    private void showSearchError(boolean isException) {
        int errorResId = isException
                ? R.string.mv_search_network_error
                : R.string.mv_search_data_error;
        ToastUtils.show(getResources().getString(errorResId), getContext());
    }

    @Subscribe
    public void onSelectChanged(Index selectEvent) {
        setSelect(selectEvent.value);
    }

    /**
     * Same single-selection reset as the duration chips, applied to the order adapter; the
     * statistics id is offset by 6, so order position 1 logs 7.
     */
    private void setSelect(int pos) {
        for (int i = 0; i < orderAdapter.selectedMap.size(); i++) {
            orderAdapter.selectedMap.put(i, false);
        }
        orderAdapter.selectedMap.put(pos, true);
        orderAdapter.notifyDataSetChanged();
        EventStatistics.logSearchFilter(pos+6);
    }
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registering here and unregistering on detach keeps the bus from delivering events to a
        // detached view.
        EventBusHelper.getInstance().register(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBusHelper.getInstance().unregister(this);
    }
    @OnClick(R.id.video_collection_item)
    public void onViewClicked() {
        // Nothing happens until a playlist event has supplied a playlist.
        if (playlist != null) {
            MvPlaylistActivity.start(getContext(), playlist, "search_collection");
        }
    }

    @Subscribe
    public void onRefreshCollectionEvent(TabEvent event) {
        // A negative tab refreshes the whole list; any other value refreshes just that adapter
        // position.
        if (event.tab < 0) {
            mvAdapter.notifyDataSetChanged();
        } else {
            mvAdapter.notifyItemChanged(event.tab);
        }
    }
}
