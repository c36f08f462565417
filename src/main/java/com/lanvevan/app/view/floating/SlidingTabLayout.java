/*
 * Builds its tabs from the ViewPager's adapter when setViewPager is called: each page gets an
 * equal-width, centred 15sp TextView whose click moves the pager, and a page-change listener
 * repaints the tabs. The selected tab is never stored here but read from the pager, and updateTabs
 * sets both the selected flag and a colour from resources.
 */
package com.lanvevan.app.view.floating;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvevan.app.R;

/**
 * Tab strip over a ViewPager: one tab per page, titled with the adapter's page title. A tap selects
 * the page, and the selected tab follows the pager.
 */
public class SlidingTabLayout extends LinearLayout {

    private ViewPager viewPager;

    public SlidingTabLayout(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
    }

    public void setViewPager(ViewPager pager) {
        viewPager = pager;
        // Old tabs are removed first so a later call rebuilds the strip rather than appending to
        // it.
        removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        // With no adapter the strip stays empty, yet viewPager is already kept, so getCurrentTab
        // still reads the pager.
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            // Copied into a final local so each click listener keeps its own page index.
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(position);
                }
            });
            // Width 0 with weight 1 splits the strip evenly; three tabs each take a third.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateTabs(position);
            }
        });
        // Paints the starting selection, since onPageSelected only reports later changes.
        updateTabs(pager.getCurrentItem());
    }

    public int getCurrentTab() {
        // Returns 0 before any pager is set.
        return viewPager == null ? 0 : viewPager.getCurrentItem();
    }

    private void updateTabs(int selected) {
        for (int i = 0; i < getChildCount(); i++) {
            // Every child is cast to TextView, so only the tabs added by setViewPager may live in
            // this layout.
            TextView tab = (TextView) getChildAt(i);
            tab.setSelected(i == selected);
            tab.setTextColor(getResources().getColor(i == selected ? R.color.tab_selected : R.color.tab_unselected));
        }
    }
}
