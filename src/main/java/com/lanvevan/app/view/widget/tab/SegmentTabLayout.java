/*
 * Shows a horizontal row of equal-width text tabs inside a rounded accent border, with one tab
 * highlighted as selected. setTabData rebuilds the tabs, and setCurrentTab stores an index and
 * recolours every tab. A tap does the same as setCurrentTab and then calls the listener; setting
 * the index from code does not call the listener.
 */
package com.lanvevan.app.view.widget.tab;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvevan.app.R;

/**
 * Row of equal-width segment buttons; the current one is filled with the accent colour. A tab set
 * with setCurrentTab before setTabData is applied once the tabs exist.
 */
public class SegmentTabLayout extends LinearLayout {
    private int currentTab;
    private OnTabSelectListener listener;
    private final int accentColor;

    public SegmentTabLayout(Context context) {
        this(context, null);
    }

    public SegmentTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        accentColor = getResources().getColor(R.color.colorAccent);
        GradientDrawable border = new GradientDrawable();
        border.setStroke(dp(1), accentColor);
        border.setCornerRadius(dp(4));
        setBackgroundDrawable(border);
    }

    /**
     * Replaces every tab. Weight 1 with width 0 splits the row evenly, so three titles each get a
     * third. An empty array leaves the row empty.
     */
    public void setTabData(String[] titles) {
        removeAllViews();
        for (int i = 0; i < titles.length; i++) {
            TextView tab = new TextView(getContext());
            tab.setText(titles[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tab.setPadding(dp(12), dp(6), dp(12), dp(6));
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The index is stored before the listener runs, so getCurrentTab inside
                    // onTabSelected already returns the tapped position.
                    setCurrentTab(position);
                    if (listener != null) {
                        listener.onTabSelected(position);
                    }
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        updateTabs();
    }

    public void setCurrentTab(int currentTab) {
        this.currentTab = currentTab;
        updateTabs();
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    private void updateTabs() {
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            // An index outside the tab range, such as one set before setTabData or past the last
            // title, matches no child, so every tab shows unselected.
            boolean selected = i == currentTab;
            tab.setSelected(selected);
            tab.setTextColor(selected ? Color.WHITE : accentColor);
            tab.setBackgroundColor(selected ? accentColor : Color.TRANSPARENT);
        }
    }

    private int dp(float value) {
        // Converts dp to pixels, truncating: at density 3, dp(12) gives 36 and dp(1) gives 3.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
