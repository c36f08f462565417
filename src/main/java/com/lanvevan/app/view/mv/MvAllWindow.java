package com.lanvevan.app.view.mv;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.lanvevan.app.R;
import com.lanvevan.app.base.EmptyLayout;
import com.lanvevan.app.common.EventBusHelper;
import com.lanvevan.app.event.mv.MVPlaylistEvent;
import com.lanvevan.app.presenter.MVPresenter;
import com.lanvevan.app.utils.DialogUtils;
import com.lanvevan.app.utils.ToastUtils;
import com.lanvevan.app.view.search.adapter.CheckableTagAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Scrolling list of playlists with an empty or error state, fed by MVPlaylistEvent results posted
 * on the event bus.
 */
public class MvAllWindow extends NestedScrollView {
    static final String TAG = MvAllWindow.class.getSimpleName();
    /**
     * Gate for paging: cleared on every event and while a page request is in flight, set again
     * only on a successful result.
     */
    boolean canLoadMore;
    @BindView
    public EmptyLayout mEmptyLayout;
    public MVPresenter presenter;
    @BindView
    public RecyclerView videoRecycler;
    @BindView
    public LinearLayout video_filter;
    public MvPlaylistAdapter videoAdapter;
    public String mvType;
    @BindView
    public RecyclerView type_recyler;
    public CheckableTagAdapter typeAdapter;
    public List<String> types = new ArrayList();
    public CheckableTagAdapter nationalityAdapter;
    @BindView
    public RecyclerView nationality_recyler;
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
        DialogUtils.dismissLoading();
        new StringBuilder("onMVPlaylistEvent event:").append(event);
        canLoadMore = false;
        // Only these four message keys update this window; events for other screens fall through
        // untouched.
        switch (event.message) {
            case "mv_hot_all":
            case "singer_all":
            case "DISCOVERWINDOW_SINGER_ALL":
            case "mv_all":
                if (event.success) {
                    canLoadMore = true;
                    // An empty page shows the empty state when the list has nothing yet; otherwise
                    // it only toasts that there is no more.
                    if (event.playlistEntities == null || event.playlistEntities.size() <= 0) {
                        if (videoAdapter.getItemCount() == 0) {
                            String emptyString = getResources().getString(R.string.empty);
                            if (mEmptyLayout != null && videoRecycler != null) {
                                videoRecycler.setVisibility(8);
                                mEmptyLayout.setVisibility(0);
                                mEmptyLayout.setState(1);
                                mEmptyLayout.setTextForState(emptyString, 1);
                                mEmptyLayout.setImageForState(R.mipmap.pic_empty, 1);
                                break;
                            }
                            // Views not bound yet: skip the empty state and leave without any
                            // toast.
                            return;
                        }
                        ToastUtils.show(getResources().getString(R.string.mv_search_no_more), getContext());
                        break;
                    }
                    showVideoList();
                    // State 0 marks a first page, so old items are cleared before the new ones are
                    // added.
                    if (event.state == 0) {
                        videoAdapter.refresh();
                    }
                    videoAdapter.addItems(event.playlistEntities);
                    videoAdapter.notifyDataSetChanged();
                    break;
                }
                // On failure, the full error state appears only if nothing is shown yet; with
                // existing items a toast keeps them visible.
                if (videoAdapter.getItemCount() == 0) {
                    videoRecycler.setVisibility(8);
                    mEmptyLayout.setVisibility(0);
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

    public final void showVideoList() {
        if (mEmptyLayout != null && videoRecycler != null) {
            mEmptyLayout.setVisibility(8);
            videoRecycler.setVisibility(0);
        }
    }

    /**
     * Registration follows attachment so events arrive only while the view is on screen; detaching
     * unregisters to avoid a leaked listener.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBusHelper.getInstance();
        EventBusHelper.register(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBusHelper.getInstance();
        EventBusHelper.unregister(this);
    }
}
