/*
 * Shows one region's latest MVs in a RecyclerView and pages through them: load resets the list and
 * requests offset 0, scrolling near the end requests the next offset, and onLatestPage, delivered
 * by the Otto bus, merges each FMPage whose cursor matches the current tag. isLoadingMore and
 * isNoMoreData gate the scroll requests, while initialized and registered keep the one-time setup
 * and the bus registration in step with attach and detach. onViewClicked plays or edits whatever
 * the adapter currently holds.
 */
package com.lanvevan.app.view.discover;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.squareup.otto.Subscribe;
import com.lanvevan.app.R;
import com.lanvevan.app.activity.MainApplication;
import com.lanvevan.app.common.EventBusHelper;
import com.lanvevan.app.entity.FMPage;
import com.lanvevan.app.entity.mv.MVEntity;
import com.lanvevan.app.presenter.MVPresenter;
import com.lanvevan.app.presenter.history.MvPlayerPresenter;
import com.lanvevan.app.utils.DialogUtils;
import com.lanvevan.app.utils.MusicEntityConverter;
import com.lanvevan.app.utils.ToastUtils;
import com.lanvevan.app.view.menu.EditMvListActivity;
import com.lanvevan.app.view.mv.MvListAdapter;

import java.util.List;

/**
 * Latest releases of one region ("Japan", "Europe" or "Korea"), paged through
 * MVPresenter.requestLatest and its FMPage events, with "play all" and "edit" actions.
 */
public class PlayWindow extends LinearLayout {
    ImageView play_im;
    LinearLayout play_view;
    LinearLayout edit;
    RecyclerView recyclerView;

    MVPresenter presenter;
    MvPlayerPresenter playerManager;

    private MvListAdapter adapter;
    private LinearLayoutManager layoutManager;
    private String tag;
    /**
     * Raised while a request is out so scrolling cannot send a second one; cleared by each reply
     * for the current tag except a cached first page.
     */
    private boolean isLoadingMore;
    /**
     * Set once a page arrives with fewer than 20 items or none at all; load clears it for the new
     * region.
     */
    private boolean isNoMoreData;
    private boolean initialized;
    /**
     * Tracks bus registration so attach and detach never register or unregister twice.
     */
    private boolean registered;

    public PlayWindow(Context context) {
        super(context);
    }

    public PlayWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PlayWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Shows the first page of the region's list; binding, injection and bus registration happen on
     * the first call, before the request, so the cached page posted at once is not missed.
     */
    public final void load(String tag) {
        if (!initialized) {
            initialized = true;
            // Binding and injection must come before recyclerView and presenter are used below.
            ButterKnife.bind(this);
            ((MainApplication) getContext().getApplicationContext()).appComponent.inject(this);
            layoutManager = new LinearLayoutManager(getContext());
            recyclerView.setLayoutManager(layoutManager);
            adapter = new MvListAdapter(getContext());
            adapter.source = "latest";
            recyclerView.setAdapter(adapter);
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView rv, int dx, int dy) {
                    // The next page is asked for once the last visible row is within 5 of the end.
                    if (dy > 0 && !isLoadingMore && !isNoMoreData
                            && layoutManager.findLastVisibleItemPosition() + 5 >= adapter.getItemCount()) {
                        isLoadingMore = true;
                        // For example with 20 rows and the last visible row at position 15, 15 + 5
                        // >= 20, so the next page is asked for at offset mvEntities.size(); the
                        // tag sent is the one current at scroll time.
                        presenter.requestLatest(PlayWindow.this.tag, adapter.mvEntities.size());
                    }
                }
            });
            EventBusHelper.getInstance();
            EventBusHelper.register(this);
            registered = true;
        }
        this.tag = tag;
        // Clearing at once keeps the previous region's rows from showing while the new list loads.
        adapter.clearItems();
        adapter.notifyDataSetChanged();
        isNoMoreData = false;
        // Blocks scroll paging until the first page for this tag has answered.
        isLoadingMore = true;
        DialogUtils.showLoading(getContext(), "");
        presenter.requestLatest(tag, 0);
    }

    /**
     * total is the result state (0 loaded, 1 data error, 2 network error), cursor the region and
     * page the offset asked for, -1 for the cached first page.
     */
    @Subscribe
    public void onLatestPage(FMPage page) {
        // Pages of a region no longer shown are dropped.
        if (tag == null || !tag.equals(page.cursor)) {
            return;
        }
        // The loading dialog closes on any reply for the current region, success or failure.
        DialogUtils.dismissLoading();
        if (page.total == 0 && page.items != null && !page.items.isEmpty()) {
            // The cached page (-1) and offset 0 both replace the list, so the fresh first page
            // overwrites the cached one; later offsets append.
            if (page.page <= 0) {
                adapter.clearItems();
            }
            adapter.addItems(MusicEntityConverter.fmItemsToMvEntities(page.items, false));
            adapter.notifyDataSetChanged();
            // A cached page leaves both flags untouched, so paging waits for the reply to the
            // offset-0 request.
            if (page.page >= 0) {
                isLoadingMore = false;
                // A full page of 20 means more may follow; a page of 12 marks the end.
                isNoMoreData = page.items.size() < 20;
            }
        } else {
            isLoadingMore = false;
            if (page.total == 0) {
                isNoMoreData = true;
                // An empty reply after rows are shown means the end of the list; with no rows at
                // all the region is reported as empty.
                if (adapter.getItemCount() > 0) {
                    ToastUtils.show(getResources().getString(R.string.mv_search_no_more), getContext());
                } else {
                    ToastUtils.show(getResources().getString(R.string.empty), getContext());
                }
            } else {
                // State 2 is shown as a network error; any other nonzero state as a data error.
                ToastUtils.show(getResources().getString(page.total == 2 ? R.string.mv_search_network_error
                        : R.string.mv_search_data_error), getContext());
            }
        }
    }

    public void onViewClicked(View view) {
        // Before the first load there is no adapter, so clicks do nothing.
        if (adapter == null) {
            return;
        }
        List<MVEntity> mvEntities = adapter.mvEntities;
        switch (view.getId()) {
            case R.id.play_view:
                // Play all starts from the first MV of the region shown.
                if (mvEntities != null && mvEntities.size() > 0) {
                    playerManager.setPlaylist(mvEntities, mvEntities.get(0), "latest");
                    playerManager.showFloatingWindow((Activity) getContext(), true);
                }
                break;
            case R.id.edit:
                // Passes the current tag and the adapter's list, even when that list is empty.
                EditMvListActivity.start(getContext(), tag, "latest", mvEntities);
                break;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Re-registers after a detach, but only once load has done the first setup, since before
        // that there is no tag to match.
        if (initialized && !registered) {
            EventBusHelper.getInstance();
            EventBusHelper.register(this);
            registered = true;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregistering on detach stops pages from being delivered to a window that is off screen.
        if (registered) {
            EventBusHelper.getInstance();
            EventBusHelper.unregister(this);
            registered = false;
        }
    }
}
