/*
 * Adapts a shared adapter base so it can also serve as a ListView or Spinner adapter. getView
 * obtains or reuses a holder through obtainHolder, binds the item at that position, and returns
 * the holder's itemView. The first AbsListView parent passed to getView is remembered. From then
 * on, if that parent is a ListView, addHeader, hasHeader and hasFooter use that ListView's own
 * header and footer views; otherwise they fall back to the base class. A header added before the
 * first getView call therefore always goes to the base class.
 */
package com.lanvevan.app.adapter;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SpinnerAdapter;

import java.util.List;

public abstract class HeaderFooterAdapter<T> extends ClickableAdapter<T> implements ListAdapter, SpinnerAdapter {
    private DataSetObservable dataObservable;
    /**
     * Null until getView first runs with an AbsListView parent, and never replaced after that.
     */
    private AbsListView listView;

    public HeaderFooterAdapter(Context context, List<T> items, int layout) {
        super(context, items, layout);
        this.dataObservable = new DataSetObservable();
    }

    @Override
    public boolean areAllItemsEnabled() {
        return true;
    }

    @Override
    public boolean isEnabled(int position) {
        return true;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return this.getView(position, convertView, parent);
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        this.dataObservable.registerObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        this.dataObservable.unregisterObserver(observer);
    }

    // Notifies list-view observers when not attached to a RecyclerView
    public void refresh() {
        // Only one channel is notified. List observers are told only when no recyclerView is set;
        // otherwise the base notifyDataSetChanged is used.
        if (this.recyclerView == null) {
            this.dataObservable.notifyChanged();
        } else {
            this.notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return this.items == null ? 0 : this.items.size();
    }

    @Override
    public T getItem(int position) {
        // An out-of-range position gives null rather than throwing. For example, with 3 items,
        // position 3 or -1 returns null.
        return position >= 0 && position < this.items.size() ? this.items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so an item's id shifts whenever items are inserted or
        // removed before it.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Later calls with a different parent do not replace the stored list view.
        if (this.listView == null && parent instanceof AbsListView) {
            this.listView = (AbsListView) parent;
        }
        // A freshly inflated view and a recycled view both come back as the holder that is tagged
        // on the view.
        SimpleViewHolder holder = (SimpleViewHolder) this.obtainHolder(convertView, parent, this.getItemViewType(position));
        T item = this.getItem(position);
        this.bindViewHolder(holder, this.getItemViewType(position), position, item);
        this.prepareHolder((RecyclerView.ViewHolder) holder);
        return holder.itemView;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public int getViewTypeCount() {
        // Without counts, the list is told there is a single view type.
        return this.counts != null ? this.counts.getTypeCount() : 1;
    }

    @Override
    public boolean isEmpty() {
        return this.getCount() == 0;
    }

    @Override
    public void addHeader(View view) {
        // Headers go straight into the ListView, and headerView is kept as well so base-class code
        // can see it.
        if (this.listView != null && this.listView instanceof ListView) {
            ((ListView) this.listView).addHeaderView(view);
            this.headerView = view;
        } else {
            super.addHeader(view);
        }

    }

    @Override
    public boolean hasHeader() {
        // Once a ListView is known, its own header count decides the answer instead of the base
        // state.
        return this.listView != null && this.listView instanceof ListView ? ((ListView) this.listView).getHeaderViewsCount() > 0 : super.hasHeader();
    }

    @Override
    public boolean hasFooter() {
        return this.listView != null && this.listView instanceof ListView ? ((ListView) this.listView).getFooterViewsCount() > 0 : super.hasFooter();
    }
}
