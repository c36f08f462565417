package com.lanvevan.app.view.widget.tab;

/**
 * Told which tab of a SegmentTabLayout the user picked.
 */
public interface OnTabSelectListener {

    /**
     * position is the tab's index in the titles array; the tab is already marked current when this
     * is called.
     */
    void onTabSelected(int position);

}
