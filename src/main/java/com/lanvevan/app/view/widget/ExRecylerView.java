/*
 * A RecyclerView with item animations turned off and one scroll listener that throttles Glide
 * image loading. When scrolling goes idle, Glide requests for the stored context resume. While
 * dragging or settling they pause, but only where InstallInfo.isBelowLollipop() is true. The same
 * listener compares the last visible position with the item count for load-more. The shorter
 * constructors chain to the three-argument one, so this setup runs for every instance.
 */
package com.lanvevan.app.view.widget;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.bumptech.glide.Glide;
import com.lanvevan.app.utils.InstallInfo;

public class ExRecylerView extends RecyclerView {
    private static final String TAG = ExRecylerView.class.getSimpleName();
    /**
     * Used for Glide.with; it is the context the view was constructed with.
     */
    private Context context;
    private LoadMoreListener loadMoreListener;

    public interface LoadMoreListener {
    }

    public ExRecylerView(Context context) {
        this(context, null);
    }

    public ExRecylerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExRecylerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        setItemAnimator(null);
        addOnScrollListener(new ScrollListener());
    }

    public void setLoadMoreListener(LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    private final class ScrollListener extends RecyclerView.OnScrollListener {
        private ScrollListener() {
        }

        @Override
        public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Stays 0 for layout managers that are neither linear nor grid.
            int lastItemIndex = 0;
            LayoutManager layoutManager = recyclerView.getLayoutManager();
            // GridLayoutManager is a subclass of LinearLayoutManager, so grid managers are handled
            // by this branch.
            if (layoutManager instanceof LinearLayoutManager) {
                lastItemIndex = ((LinearLayoutManager) ExRecylerView.this.getLayoutManager()).findLastVisibleItemPosition();
            } else if (layoutManager instanceof GridLayoutManager) {
                lastItemIndex = ((GridLayoutManager) ExRecylerView.this.getLayoutManager()).findLastVisibleItemPosition();
            }
            // This is an equality test, not a threshold: with 50 items only a last visible
            // position of exactly 40 matches, so a scroll that jumps past 40 in one event does not
            // match. An adapter must be set.
            if (lastItemIndex == ExRecylerView.this.getAdapter().getItemCount() + -10 && ExRecylerView.this.loadMoreListener != null) {
                LoadMoreListener listener = ExRecylerView.this.loadMoreListener;
            }
        }

        @Override
        public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // 0, 1 and 2 are RecyclerView's idle, dragging and settling scroll states.
            switch (newState) {
                case 0:
                    // Any Exception from Glide is printed here and does not propagate out of the
                    // scroll callback.
                    try {
                        if (ExRecylerView.this.context != null) {
                            // Resuming does not depend on the API level, while pausing below does;
                            // on Lollipop and later nothing pauses here, but going idle still
                            // resumes.
                            Glide.with(ExRecylerView.this.context).resumeRequests();
                        }
                        String str = ExRecylerView.TAG;
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                case 1:
                    try {
                        // Pauses only below Lollipop; on newer versions images keep loading during
                        // a drag.
                        if (ExRecylerView.this.context != null && InstallInfo.isBelowLollipop()) {
                            Glide.with(ExRecylerView.this.context).pauseRequests();
                        }
                        String str2 = ExRecylerView.TAG;
                        return;
                    } catch (Exception e2) {
                        e2.printStackTrace();
                        return;
                    }
                case 2:
                    try {
                        if (ExRecylerView.this.context != null && InstallInfo.isBelowLollipop()) {
                            Glide.with(ExRecylerView.this.context).pauseRequests();
                        }
                        String str3 = ExRecylerView.TAG;
                        return;
                    } catch (Exception e3) {
                        e3.printStackTrace();
                        return;
                    }
                default:
                    return;
            }
        }
    }
}
