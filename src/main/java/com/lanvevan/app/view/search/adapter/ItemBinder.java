/*
 * Callback that fills a RecyclerView holder of type T from one data item.
 */
package com.lanvevan.app.view.search.adapter;

import android.support.v7.widget.RecyclerView;

public interface ItemBinder<T extends RecyclerView.ViewHolder> {

    void bind(T holder, Object item);

}
