/*
 * Makes a ListView report a height that fits all its rows when its parent does not fix that
 * height. onMeasure first lets ListView measure itself. For AT_MOST or UNSPECIFIED height specs it
 * then builds each adapter row through getView, measures it with the incoming specs, and adds one
 * divider per row to the sum. The view registers itself as its own scroll and touch listener. Both
 * callbacks move the list by one pixel, in opposite directions, only when the adapter count
 * exceeds 100000000 and scrollState equals SCROLL_STATE_FLING.
 */
package com.lanvevan.app.view.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * ListView that measures the full height of its items when its height is not exact.
 */
public class NestedListView extends ListView implements View.OnTouchListener, AbsListView.OnScrollListener {
    /**
     * One instance is shared by every ViewGroup row during measuring, so rows that getView returns
     * without parent params are measured as WRAP_CONTENT in both directions.
     */
    private ViewGroup.LayoutParams childLayoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.WRAP_CONTENT, AbsListView.LayoutParams.WRAP_CONTENT);
    /**
     * Starts at -1 and is compared with SCROLL_STATE_FLING by both onScroll and onTouch.
     */
    private int scrollState = -1;

    public NestedListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The view is its own listener, so a later setOnScrollListener or setOnTouchListener call
        // from outside replaces these hooks.
        setOnScrollListener(this);
        setOnTouchListener(this);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (getAdapter() != null && getAdapter().getCount() > 100000000) {
            if (scrollState == SCROLL_STATE_FLING) {
                scrollBy(0, -1);
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);
        final int heightSize = View.MeasureSpec.getSize(heightMeasureSpec);
        int height;
        // With an EXACTLY spec the height ListView measured is kept unchanged.
        if (heightMode != View.MeasureSpec.EXACTLY) {
            final ListAdapter adapter = getAdapter();
            if ((adapter == null) || (adapter.isEmpty())) {
                height = 0;
            } else if (heightMode == View.MeasureSpec.AT_MOST) {
                height = 0;
                int i = 0;
                // The loop ends at the adapter count or at 100000000 rows, whichever comes first,
                // and i is left as the number of rows measured.
                for (; i < adapter.getCount(); i++) {
                    if (i >= 100000000) {
                        break;
                    }
                    final View child = adapter.getView(i, null, this);
                    if (child instanceof ViewGroup) {
                        child.setLayoutParams(childLayoutParams);
                    }
                    child.measure(widthMeasureSpec, heightMeasureSpec);
                    height += child.getMeasuredHeight();
                }
                // One divider per measured row, including the last: 3 rows of 40px with a 2px
                // divider give 120 + 3*2 = 126.
                height += i * this.getDividerHeight();
            } else {
                int height2 = 0;
                int i = 0;
                for (; i < adapter.getCount(); i++) {
                    if (i >= 100000000) {
                        break;
                    } else {
                        final View child = adapter.getView(i, null, this);
                        if (child instanceof ViewGroup) {
                            child.setLayoutParams(childLayoutParams);
                        }
                        child.measure(widthMeasureSpec, heightMeasureSpec);
                        height2 += child.getMeasuredHeight();
                    }
                }

                height2 += i * this.getDividerHeight();
                height = height2;
            }
            // Only AT_MOST caps the sum, so 126 under AT_MOST 100 becomes 100, while UNSPECIFIED
            // keeps 126.
            if ((heightMode == View.MeasureSpec.AT_MOST) && (height > heightSize)) {
                height = heightSize;
            }

        } else {

            height = getMeasuredHeight();
        }

        this.setMeasuredDimension(getMeasuredWidth(), height);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (getAdapter() != null && getAdapter().getCount() > 100000000) {
            if (scrollState == SCROLL_STATE_FLING) {
                scrollBy(0, 1);
            }
        }
        // Returning false lets ListView still handle the touch itself.
        return false;
    }

}
