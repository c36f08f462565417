/*
 * Lays out one list row as a vertical stack with an item at the bottom. Above it sits an optional
 * header view or, when there is no header, an optional divider strip. onMeasure gives every child
 * the full width and sums the heights. onLayout places the children and stores the item's top
 * offset in headerHeight. dispatchDraw paints the divider over that strip after the children are
 * drawn. The item must be assigned before measure or layout, because every branch reads it.
 */
package com.lanvevan.app.view.listview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

/**
 * Wraps a list item together with its header or divider.
 */

@SuppressWarnings("WeakerAccess")
public class WrapperView extends ViewGroup {
    public View item;
    View header;
    Drawable divider;
    /**
     * Height in pixels of the divider strip reserved above the item when there is no header.
     */
    int dividerHeight;
    /**
     * Written by onLayout as the item's top offset: the header's measured height, dividerHeight,
     * or 0.
     */
    int headerHeight;

    public WrapperView(Context context) {
        super(context);
    }

    public View getItem() {
        return item;
    }

    public View getHeader() {
        return header;
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Despite its name, this holds a complete EXACTLY spec at the parent's width, so the
        // header and item are always forced to full width.
        final int widthMode = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int height = 0;
        // Header
        if (header != null) {
            ViewGroup.LayoutParams params = header.getLayoutParams();
            // Only a positive explicit height is measured exactly; wrap_content, match_parent or 0
            // fall back to UNSPECIFIED, so the header picks its own height.
            if (params != null && params.height > 0) {
                final int headerHeightMode = MeasureSpec.makeMeasureSpec(params.height, MeasureSpec.EXACTLY);
                header.measure(widthMode, headerHeightMode);
            } else {
                final int headerHeightMode = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
                header.measure(widthMode, headerHeightMode);
            }
            height += header.getMeasuredHeight();
        } else if (divider != null) {
            // The divider takes space only for a visible item, so a divider row with a GONE item
            // measures to 0 height.
            if (item.getVisibility() != GONE) {
                height += dividerHeight;
            }
        }


        ViewGroup.LayoutParams params = item.getLayoutParams();
        // A GONE item is measured at exactly 0 and adds nothing to the height.
        if (item.getVisibility() == GONE) {
            final int itemHeightMode
                    = MeasureSpec.makeMeasureSpec(0, MeasureSpec.EXACTLY);
            item.measure(widthMode, itemHeightMode);
        } else if (params != null && params.height >= 0) {
            final int itemHeightMode
                    = MeasureSpec.makeMeasureSpec(params.height, MeasureSpec.EXACTLY);
            item.measure(widthMode, itemHeightMode);
            height += item.getMeasuredHeight();
        } else {
            final int itemHeightMode
                    = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            item.measure(widthMode, itemHeightMode);
            height += item.getMeasuredHeight();
        }

        setMeasuredDimension(width, height);

    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = getWidth();
        int height = getHeight();
        if (header != null) {
            int headerHeight = header.getMeasuredHeight();
            // The header takes its measured height at the top, and the item fills the rest of the
            // row down to the bottom edge.
            header.layout(0, 0, width, headerHeight);
            this.headerHeight = headerHeight;
            item.layout(0, headerHeight, width, height);
        } else if (divider != null) {
            // The divider's bounds are set only here, and dispatchDraw relies on them when it
            // paints.
            divider.setBounds(0, 0, width, dividerHeight);
            this.headerHeight = dividerHeight;
            item.layout(0, dividerHeight, width, height);
        } else {
            this.headerHeight = 0;
            item.layout(0, 0, width, height);
        }
    }


    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The divider is painted after the children, so it is drawn on top in the strip above the
        // item.
        super.dispatchDraw(canvas);
        if (header == null && divider != null) {
            if (item.getVisibility() != GONE) {
                // Below API 11 the canvas is clipped to the divider strip before drawing.
                if (Build.VERSION.SDK_INT < 11) {
                    canvas.clipRect(0, 0, getWidth(), dividerHeight);
                }
                divider.draw(canvas);
            }
        }
    }
}
