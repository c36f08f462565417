/*
 * Scrollable panel that lists MV or singer playlists in a grid, asks the presenter for pages and
 * shows results that arrive as MVPlaylistEvent on the event bus. initViews must run once after
 * inflation: it binds the views, injects, builds the grid, installs the paging scroll listener and
 * the retry click, adds the two filter tag lists for singer sources, and requests the first page.
 * Events are received only while the window is attached. The canLoadMore flag keeps paging to one
 * request at a time.
 */
package com.lanvevan.app.view.mv;

import android.view.View;
import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvevan.app.R;
import com.lanvevan.app.activity.MainApplication;
import com.lanvevan.app.adapter.ClickableAdapter;
import com.lanvevan.app.base.EmptyLayout;
import com.lanvevan.app.common.EventBusHelper;
import com.lanvevan.app.event.mv.MVPlaylistEvent;
import com.lanvevan.app.presenter.MVPresenter;
import com.lanvevan.app.utils.DialogUtils;
import com.lanvevan.app.utils.ToastUtils;
import com.lanvevan.app.view.search.adapter.CheckableTagAdapter;

import java.util.ArrayList;
import java.util.List;

public class MvAllWindow extends NestedScrollView {
    static final String TAG = MvAllWindow.class.getSimpleName();
    /**
     * Set true only by a successful event; cleared when any event arrives and again by the scroll
     * listener just before it asks for more.
     */
    boolean canLoadMore;
    @BindView(R.id.emLayout)
    public EmptyLayout mEmptyLayout;
    /**
     * Used from initViews on, after the application component injection, by the requests here and
     * by the listeners.
     */
    public MVPresenter presenter;
    @BindView(R.id.mv_main_recycler)
    public RecyclerView videoRecycler;
    @BindView(R.id.video_filter)
    public LinearLayout video_filter;
    public MvPlaylistAdapter videoAdapter;
    public String mvType;
    @BindView(R.id.type_recyler)
    public RecyclerView type_recyler;
    public CheckableTagAdapter typeAdapter;
    /**
     * Singer order labels from singer_orders, shown by typeAdapter; the selected index becomes
     * presenter.singerFilterOrder.
     */
    public List<String> types = new ArrayList();
    public CheckableTagAdapter nationalityAdapter;
    @BindView(R.id.nationality_recyler)
    public RecyclerView nationality_recyler;
    /**
     * Singer nationality labels from singer_nationalities, shown by nationalityAdapter; the
     * selected index becomes presenter.singerFilterType.
     */
    public List<String> nationalities = new ArrayList();

    public MvAllWindow(Context context) {
        super(context);
    }

    public MvAllWindow(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public MvAllWindow(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    @com.squareup.otto.Subscribe
    public void onMvPlaylistEvent(MVPlaylistEvent event) {
        // Every event closes the loading dialog and stops paging before its message is examined.
        DialogUtils.dismissLoading();
        new StringBuilder("onMVPlaylistEvent event:").append(event);
        canLoadMore = false;
        // Only these four messages are handled; any other event leaves the list as it is.
        switch (event.message) {
            case "mv_hot_all":
            case "singer_all":
            case "DISCOVERWINDOW_SINGER_ALL":
            case "mv_all":
                if (event.success) {
                    canLoadMore = true;
                    // A successful but empty page leaves paging on; an empty list shows empty
                    // state 1, while a list that already has items only gets a no-more toast.
                    if (event.playlistEntities == null || event.playlistEntities.size() <= 0) {
                        if (videoAdapter.getItemCount() == 0) {
                            String emptyString = getResources().getString(R.string.empty);
                            if (mEmptyLayout != null && videoRecycler != null) {
                                videoRecycler.setVisibility(View.GONE);
                                mEmptyLayout.setVisibility(View.VISIBLE);
                                mEmptyLayout.setState(1);
                                mEmptyLayout.setTextForState(emptyString, 1);
                                mEmptyLayout.setImageForState(R.mipmap.pic_empty, 1);
                                break;
                            }
                            // Without bound views the handler returns and nothing is shown.
                            return;
                        }
                        ToastUtils.show(getResources().getString(R.string.mv_search_no_more), getContext());
                        break;
                    }
                    showVideoList();
                    // A state of 0 replaces the current items; any other state appends the page
                    // after them.
                    if (event.state == 0) {
                        videoAdapter.clear();
                    }
                    videoAdapter.addPlaylists(event.playlistEntities);
                    videoAdapter.notifyDataSetChanged();
                    break;
                }
                // On failure paging stays off; an empty list shows error state 2, whose error
                // click is the RetryClickListener, and a filled list keeps its items with a toast.
                if (videoAdapter.getItemCount() == 0) {
                    videoRecycler.setVisibility(View.GONE);
                    mEmptyLayout.setVisibility(View.VISIBLE);
                    mEmptyLayout.setState(2);
                    mEmptyLayout.setTextForState("Error", 2);
                    mEmptyLayout.setImageForState(R.mipmap.pic_error, 2);
                    return;
                }
                ToastUtils.show(getResources().getString(R.string.mv_search_data_error), getContext());
                break;
            default:
                break;
        }
    }

    /**
     * Sets up the list for one source ("singer", "DISCOVERWINDOW_SINGER_ALL", "mv_hot" or
     * "mv_all") and requests its first page; singer lists also get the nationality and order
     * filters.
     */
    public final void initViews(String from) {
        mvType = from;
        ButterKnife.bind(this);
        ((MainApplication) getContext().getApplicationContext()).appComponent.inject(this);
        // Both singer sources share filters and requests; singers use three grid columns, other
        // lists two.
        boolean singer = from.equals("singer") || from.equals("DISCOVERWINDOW_SINGER_ALL");
        videoRecycler.setLayoutManager(new GridLayoutManager(getContext(), singer ? 3 : 2));
        videoAdapter = new MvPlaylistAdapter(getContext());
        videoAdapter.listType = from;
        videoRecycler.setAdapter(videoAdapter);
        // Nested scrolling is turned off so this NestedScrollView does the scrolling itself, which
        // is what PagingScrollListener watches to load more pages.
        videoRecycler.setNestedScrollingEnabled(false);
        setOnScrollChangeListener(new PagingScrollListener(this, from));
        mEmptyLayout.setOnErrorOnClickListener(new RetryClickListener(this, from));
        if (singer) {
            video_filter.setVisibility(VISIBLE);
            // Both filters restart at index 0, matching the entries marked selected in the two tag
            // adapters below.
            presenter.singerFilterType = 0;
            presenter.singerFilterOrder = 0;
            // The labels are appended to the lists, so a second initViews call would show every
            // label twice.
            for (String s : getResources().getStringArray(R.array.singer_nationalities)) {
                nationalities.add(s);
            }
            for (String s : getResources().getStringArray(R.array.singer_orders)) {
                types.add(s);
            }
            LinearLayoutManager manager = new LinearLayoutManager(getContext());
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            nationality_recyler.setLayoutManager(manager);
            nationalityAdapter = new CheckableTagAdapter(getContext(), nationalities, R.layout.tag_select_layout);
            nationalityAdapter.selectedMap.put(0, true);
            nationality_recyler.setAdapter(nationalityAdapter);
            ((ClickableAdapter) nationalityAdapter).setOnItemClickListener(new NationalityFilterListener(this));
            LinearLayoutManager manager1 = new LinearLayoutManager(getContext());
            manager1.setOrientation(LinearLayoutManager.HORIZONTAL);
            type_recyler.setLayoutManager(manager1);
            typeAdapter = new CheckableTagAdapter(getContext(), types, R.layout.tag_select_layout);
            typeAdapter.selectedMap.put(0, true);
            type_recyler.setAdapter(typeAdapter);
            ((ClickableAdapter) typeAdapter).setOnItemClickListener(new SingerOrderFilterListener(this));
        } else {
            video_filter.setVisibility(GONE);
        }
        // The loading dialog is closed by onMvPlaylistEvent when the result arrives.
        DialogUtils.showLoading(getContext(), "");
        // The request tags "singer_all" and "mv_hot_all" are among the messages the event handler
        // accepts; a from value outside the four known ones requests nothing.
        if (singer) {
            presenter.requestSinger2(0, "singer_all");
        } else if (from.equals("mv_hot")) {
            presenter.requestHotMv(0, "mv_hot_all", false);
        } else if (from.equals("mv_all")) {
            presenter.requestPlaylists(0);
        }
    }

    public final void showVideoList() {
        // Does nothing if the views are not bound yet.
        if (mEmptyLayout != null && videoRecycler != null) {
            mEmptyLayout.setVisibility(View.GONE);
            videoRecycler.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBusHelper.getInstance();
        // Registering on attach and unregistering on detach means events only reach a window that
        // is on screen; the two calls must stay paired.
        EventBusHelper.register(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBusHelper.getInstance();
        EventBusHelper.unregister(this);
    }
}
