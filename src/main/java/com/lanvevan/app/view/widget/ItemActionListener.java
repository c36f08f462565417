package com.lanvevan.app.view.widget;

import android.support.v7.widget.RecyclerView;

/**
 * Told when a row's selection changes, so the owner can keep its selected items in step.
 */
public interface ItemActionListener {

    /**
     * selected is the row's new state: true when it became selected.
     */
    void onItemSelected(RecyclerView.ViewHolder viewHolder, boolean selected);

}
