/*
 * A ViewGroup that places children left to right and wraps to a new row when the next child, with
 * its horizontal margins, would exceed the width inside the padding. onMeasure sums row widths and
 * heights to size the view when it is not given an exact size. onLayout repeats the row split,
 * stores each row's views, width and height in the protected lists, and then places rows top to
 * bottom, aligned by the gravity attribute. Both passes cast children's params to
 * MarginLayoutParams, which the generateLayoutParams overrides supply. GONE children take no
 * space.
 */
package com.lanvevan.app.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.lanvevan.app.R;

import java.util.ArrayList;
import java.util.List;

public class FlowLayout extends ViewGroup {
    private List<View> currentLine = new ArrayList();
    private int gravity;
    protected List<Integer> lineHeights = new ArrayList();
    protected List<List<View>> lines = new ArrayList();
    protected List<Integer> lineWidths = new ArrayList();

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TagFlowLayout);
        // Reads the attribute at index 1 of the TagFlowLayout styleable, defaulting to -1 when it
        // is absent.
        this.gravity = ta.getInt(1, -1);
        ta.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);
        int width = 0;
        int height = 0;
        int lineWidth = 0;
        int lineHeight = 0;
        int cCount = getChildCount();
        int i = 0;
        while (i < cCount) {
            View child = getChildAt(i);
            int childWidth;
            // A GONE child adds nothing, but if it is the last child the open row is still closed
            // here, so trailing hidden views do not drop the final row's size.
            if (child.getVisibility() == View.GONE) {
                childWidth = lineWidth;
                if (i == cCount - 1) {
                    width = Math.max(childWidth, width);
                    height += lineHeight;
                }
                i++;
                lineWidth = childWidth;
            } else {
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                childWidth = (child.getMeasuredWidth() + lp.leftMargin) + lp.rightMargin;
                int childHeight = (child.getMeasuredHeight() + lp.topMargin) + lp.bottomMargin;
                // Example: with an inner width of 280, a row at 200 and a child of 100, the total
                // is 300 > 280. The row's width goes into the running maximum and the child starts
                // a new row with width 100.
                if (lineWidth + childWidth > (sizeWidth - getPaddingLeft()) - getPaddingRight()) {
                    width = Math.max(width, lineWidth);
                    lineWidth = childWidth;
                    height += lineHeight;
                    lineHeight = childHeight;
                } else {
                    lineWidth += childWidth;
                    lineHeight = Math.max(lineHeight, childHeight);
                }
                // The last row is never closed by a break, so it is added here.
                if (i == cCount - 1) {
                    width = Math.max(lineWidth, width);
                    height += lineHeight;
                }
                i++;
            }
        }
        // Under EXACTLY the spec size is used unchanged; under any other mode the padded content
        // size is used without clamping it to the spec.
        setMeasuredDimension(modeWidth == MeasureSpec.EXACTLY ? sizeWidth : (getPaddingLeft() + width) + getPaddingRight(), modeHeight == MeasureSpec.EXACTLY ? sizeHeight : (getPaddingTop() + height) + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cCount;
        View child;
        MarginLayoutParams lp;
        // The lists are rebuilt on every layout pass, so they describe only the latest layout.
        this.lines.clear();
        this.lineHeights.clear();
        this.lineWidths.clear();
        this.currentLine.clear();
        int width = getWidth();
        int lineHeight = 0;
        int lineWidth = 0;
        cCount = getChildCount();
        for (int i = 0; i < cCount; i++) {
            child = getChildAt(i);
            if (child.getVisibility() != View.GONE) {
                lp = (MarginLayoutParams) child.getLayoutParams();
                int childWidth = child.getMeasuredWidth();
                int childHeight = child.getMeasuredHeight();
                // A child too wide for an empty row still triggers a break, which records an empty
                // row of height 0 before it.
                if (((lineWidth + childWidth) + lp.leftMargin) + lp.rightMargin > (width - getPaddingLeft()) - getPaddingRight()) {
                    this.lineHeights.add(lineHeight);
                    this.lines.add(this.currentLine);
                    this.lineWidths.add(lineWidth);
                    lineWidth = 0;
                    // The row's height starts from this child; the max below then keeps it.
                    lineHeight = (lp.topMargin + childHeight) + lp.bottomMargin;
                    this.currentLine = new ArrayList();
                }
                lineWidth += (childWidth + lp.leftMargin) + lp.rightMargin;
                lineHeight = Math.max(lineHeight, (lp.topMargin + childHeight) + lp.bottomMargin);
                this.currentLine.add(child);
            }
        }
        // The open row is always appended, so lines holds at least one row, possibly empty, even
        // with no children.
        this.lineHeights.add(lineHeight);
        this.lineWidths.add(lineWidth);
        this.lines.add(this.currentLine);
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int lineNum = this.lines.size();
        for (int i2 = 0; i2 < lineNum; i2++) {
            this.currentLine = this.lines.get(i2);
            lineHeight = this.lineHeights.get(i2);
            lineWidth = this.lineWidths.get(i2);
            // -1 aligns the row to the left padding, 0 centres it in the padded width and 1 puts
            // it against the right padding. Any other value leaves left where the previous row
            // ended, or at the left padding for the first row.
            switch (this.gravity) {
                case -1:
                    left = getPaddingLeft();
                    break;
                case 0:
                    // Centring uses the padded width; with width 300, line 200 and padding 10,
                    // left is 50.
                    left = ((((width - getPaddingLeft()) - getPaddingRight()) - lineWidth) / 2) + getPaddingLeft();
                    break;
                case 1:
                    // Example: a width of 300, a row of 200 and a right padding of 10 give left
                    // 90.
                    left = (width - lineWidth) - getPaddingRight();
                    break;
            }
            for (int j = 0; j < this.currentLine.size(); j++) {
                child = this.currentLine.get(j);
                if (child.getVisibility() != View.GONE) {
                    lp = (MarginLayoutParams) child.getLayoutParams();
                    int lc = left + lp.leftMargin;
                    int tc = top + lp.topMargin;
                    child.layout(lc, tc, lc + child.getMeasuredWidth(), tc + child.getMeasuredHeight());
                    // Advances by the child's full margin box. Each child is placed at the row's
                    // top plus its own top margin, so children in a row are top-aligned.
                    left += ((child.getMeasuredWidth() + lp.leftMargin) + lp.rightMargin) + 0;
                }
            }
            // The next row starts below this row's tallest margin box.
            top += lineHeight;
        }
    }

    @Override
    public android.view.ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Lets XML margin attributes reach children; onMeasure and onLayout need this because they
        // cast to MarginLayoutParams.
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        // Wraps params of any other type so that the cast to MarginLayoutParams in measuring and
        // layout holds.
        return new MarginLayoutParams(p);
    }
}
