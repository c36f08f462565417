/*
 * A RecyclerView that watches its own scrolling through one inner listener added in the
 * constructor. With a LinearLayoutManager and a LoadMoreListener set, a downward scroll near the
 * end shows a load-more Snackbar if no load is in progress, then sets loading. No further prompt
 * appears until a caller passes false to setLoading. The listener also caches the first visible,
 * first completely visible and last completely visible positions. When a ViewShowHideListener is
 * set, it sums scroll distance to flip a viewVisible flag.
 */
package com.lanvevan.app.view.widget;

import android.content.Context;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.lanvevan.app.utils.SnackbarUtils;

public class AutoLoadRecylerView extends RecyclerView {
    private LoadMoreListener loadMoreListener;
    /**
     * Set true when the prompt is shown and cleared only by setLoading(false); while it is true no
     * prompt is shown.
     */
    private boolean loading = false;
    private boolean loadMoreEnabled = false;
    /**
     * Holds the last completely visible position, updated only when the first visible position
     * changes.
     */
    public int lastVisibleItem = 0;
    private ScrollListener scrollListener = new ScrollListener();
    private ScrollPositionListener scrollPositionListener = null;
    /**
     * Signed sum of dy since the flag last flipped, added to only while scrolling in the direction
     * that would flip it.
     */
    private int scrollDistance = 0;
    private ViewShowHideListener viewShowHideListener;
    /**
     * Starts true. It becomes false after more than 20 px of downward scroll, and true again after
     * more than 20 px of upward scroll or on reaching the top.
     */
    private boolean viewVisible = true;
    /**
     * Starts at 0, so scroll events that keep item 0 first leave all three cached positions
     * untouched.
     */
    public int firstVisibleItem = 0;
    public int firstCompleteItem = 0;

    public interface LoadMoreListener {
    }

    public interface ScrollPositionListener {
    }

    public interface ViewShowHideListener {
    }

    public AutoLoadRecylerView(Context context) {
        this(context, null);
    }

    public AutoLoadRecylerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Added exactly once; the one-argument constructor reaches this through this(context,
        // null).
        addOnScrollListener(this.scrollListener);
    }

    public void setLoadMoreEnable(boolean loadMoreEnabled) {
        this.loadMoreEnabled = loadMoreEnabled;
    }

    public void setLoadMoreListener(LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    public void setViewShowHideListener(ViewShowHideListener viewShowHideListener) {
        this.viewShowHideListener = viewShowHideListener;
    }

    public void setScrollPositionChangedListener(ScrollPositionListener scrollPositionChangedListener) {
        this.scrollPositionListener = scrollPositionChangedListener;
    }

    /**
     * Must be called with false after each load, or later scrolls never show the prompt again.
     */
    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    private final class ScrollListener extends RecyclerView.OnScrollListener {
        private ScrollListener() {
        }

        @Override
        public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Other layout managers skip the load-more check and the position cache but still
            // reach the show/hide logic below.
            if (AutoLoadRecylerView.this.getLayoutManager() instanceof LinearLayoutManager) {
                int lastPosition = ((LinearLayoutManager) AutoLoadRecylerView.this.getLayoutManager()).findLastVisibleItemPosition();
                // An adapter must be set before any scroll, because its count is read
                // unconditionally.
                int compareCount = AutoLoadRecylerView.this.getAdapter().getItemCount();
                if (AutoLoadRecylerView.this.loadMoreListener != null && !AutoLoadRecylerView.this.loading) {
                    // Example: with 20 items the prompt fires once the last visible position
                    // reaches 18 (20 < 21). dy > 0 keeps upward scrolls from triggering it.
                    if (compareCount < lastPosition + 3 && dy > 0) {
                        Snackbar makeSnack = Snackbar.make(recyclerView, com.lanvevan.app.R.string.mv_search_load_more, Snackbar.LENGTH_SHORT);
                        AutoLoadRecylerView.this.getResources().getColor(com.lanvevan.app.R.color.theme_red);
                        SnackbarUtils.setSnackbarColor(makeSnack, -1);
                        makeSnack.show();
                        LoadMoreListener listener = AutoLoadRecylerView.this.loadMoreListener;
                        AutoLoadRecylerView.this.loading = true;
                    }
                }
                int startIndex = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                // When the first visible position is unchanged the whole callback returns here, so
                // neither the cache update nor the show/hide logic runs for that event.
                if (AutoLoadRecylerView.this.firstVisibleItem == startIndex) {
                    return;
                }
                int startCompleteIndex = ((LinearLayoutManager) AutoLoadRecylerView.this.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
                int lastIndex = ((LinearLayoutManager) AutoLoadRecylerView.this.getLayoutManager()).findLastCompletelyVisibleItemPosition();
                AutoLoadRecylerView.this.firstVisibleItem = startIndex;
                AutoLoadRecylerView.this.firstCompleteItem = startCompleteIndex;
                AutoLoadRecylerView.this.lastVisibleItem = lastIndex;
            }
            if (AutoLoadRecylerView.this.viewShowHideListener != null) {
                // The top means position 0 is first visible for linear managers, and that the list
                // cannot scroll further up for other managers.
                if (recyclerView.getLayoutManager() instanceof LinearLayoutManager ? ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition() == 0 : !recyclerView.canScrollVertically(-1)) {
                    if (!AutoLoadRecylerView.this.viewVisible) {
                        ViewShowHideListener listener = AutoLoadRecylerView.this.viewShowHideListener;
                        AutoLoadRecylerView.this.viewVisible = true;
                    }
                } else if (AutoLoadRecylerView.this.scrollDistance > 20 && AutoLoadRecylerView.this.viewVisible) {
                    ViewShowHideListener listener = AutoLoadRecylerView.this.viewShowHideListener;
                    AutoLoadRecylerView.this.viewVisible = false;
                    AutoLoadRecylerView.this.scrollDistance = 0;
                } else if (AutoLoadRecylerView.this.scrollDistance < -20 && !AutoLoadRecylerView.this.viewVisible) {
                    ViewShowHideListener listener = AutoLoadRecylerView.this.viewShowHideListener;
                    AutoLoadRecylerView.this.viewVisible = true;
                    AutoLoadRecylerView.this.scrollDistance = 0;
                }
                // Only movement toward a flip is counted; scrolling the other way neither adds to
                // the sum nor resets it.
                if ((AutoLoadRecylerView.this.viewVisible && dy > 0) || (!AutoLoadRecylerView.this.viewVisible && dy < 0)) {
                    AutoLoadRecylerView.this.scrollDistance = AutoLoadRecylerView.this.scrollDistance + dy;
                }
            }
        }

        @Override
        public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // The layout is read only when a position listener, an adapter and at least one child
            // exist, so getChildAt(0) below always returns a view.
            if (AutoLoadRecylerView.this.scrollPositionListener != null && recyclerView.getAdapter() != null && recyclerView.getChildCount() > 0) {
                LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    View firstChild = ((LinearLayoutManager) layoutManager).getChildAt(0);
                    int top = firstChild.getTop();
                    int firstPosition = layoutManager.getPosition(firstChild);
                    ScrollPositionListener listener = AutoLoadRecylerView.this.scrollPositionListener;
                }
                ScrollPositionListener listener = AutoLoadRecylerView.this.scrollPositionListener;
            }
        }
    }
}
