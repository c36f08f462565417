/*
 * Inflates item views and provides list mutators. Each mutator changes items, sends a fine-grained
 * notification, then calls refresh. The notification position is shifted by one when a header is
 * reported, so row indexes skip the header. refresh then either tells list observers or calls
 * notifyDataSetChanged.
 */
package com.lanvevan.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class LayoutInflatingAdapter<T> extends HeaderFooterAdapter<T> {
    private LayoutInflater inflater;

    public LayoutInflatingAdapter(Context context, List data, int layout) {
        super(context, data, layout);
        this.inflater = LayoutInflater.from(context);
    }

    public final void addItems(List<T> items) {
        if (items != null && !items.isEmpty()) {
            int size = this.getCount();
            this.items.addAll(items);
            // The start index is the old count, plus one when there is a header. For example, 4
            // items and a header give an insertion starting at 5.
            this.notifyItemRangeInserted(super.hasHeader() ? size + 1 : size, items.size());
            super.refresh();
        }
    }

    public final void removeItemAt(int position) {
        this.items.remove(position);
        this.notifyItemRemoved(super.hasHeader() ? position + 1 : position);
        super.refresh();
    }

    public final void setItem(int position, T entity) {
        this.items.set(position, entity);
        this.notifyItemChanged(super.hasHeader() ? position + 1 : position);
        super.refresh();
    }

    public final void clearItems() {
        int size = this.getCount();
        if (size > 0) {
            this.items.clear();
            // The range begins after the header and covers the old size. For example, 3 items with
            // a header remove rows 1 to 3.
            this.notifyItemRangeRemoved(super.hasHeader() ? 1 : 0, size);
            super.refresh();
        }
    }

    // Inflates a new item view, or reuses the holder tagged on the recycled view
    @Override
    public final Object obtainHolder(View convertView, ViewGroup parent, int itemType) {
        View v;
        if (convertView == null) {
            // When counts is set, the layout resource comes from its layout for the item type.
            v = this.inflater.inflate(this.counts == null ? this.defaultLayoutRes : this.counts.getLayoutRes(itemType), parent, false);
            return SimpleViewHolder.obtain(null, v);
        } else {
            // Reuse depends on the recycled view still carrying the tag that
            // SimpleViewHolder.obtain set.
            return SimpleViewHolder.obtain(convertView, null);
        }
    }
}
