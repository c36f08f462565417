/*
 * Adapts a list to a RecyclerView with an optional header, so item positions shift by one while
 * headerView is set. Subclasses create holders in obtainHolder and fill them in convert and
 * bindView. bindViewHolder first records the index and then calls those two, and prepareHolder
 * reads that recorded index for the click listener. The constructor stores the caller's list
 * itself, so removeItem and clear change that list.
 */
package com.lanvevan.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * RecyclerView side of the item adapters: one optional header view at position 0, then one row per
 * item. A click on a row reports the item index (header not counted) to the selection listener.
 */
public abstract class ClickableAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * -1 cannot clash with the type 0 that every row uses.
     */
    private static final int TYPE_HEADER = -1;

    private Context context;
    protected List<T> items;
    protected RecyclerView recyclerView;
    protected AdapterCounts counts;
    protected int defaultLayoutRes;
    protected View headerView;
    private SelectionListener selectionListener;
    /**
     * Index of the row bound last. bindViewHolder sets it and prepareHolder reads it straight
     * after.
     */
    private int boundPosition;

    public ClickableAdapter(Context context, List<T> items, int layout) {
        this.context = context;
        this.items = items;
        this.defaultLayoutRes = layout;
    }

    /**
     * onCreateViewHolder always passes null for convertView and casts the result to
     * RecyclerView.ViewHolder, so subclasses must return one.
     */
    public abstract Object obtainHolder(View convertView, ViewGroup parent, int itemType);

    public void convert(Object holder, int type, int position, Object item) {
    }

    public void bindView(Object holder, int type, int position, Object item) {
    }

    public void bindViewHolder(Object holder, int type, int position, T item) {
        this.boundPosition = position;
        convert(holder, type, position, item);
        bindView(holder, type, position, item);
    }

    /**
     * Must run right after bindViewHolder for the same row, since it copies boundPosition into the
     * listener. With a header, the row at adapter position 3 reports index 2.
     */
    public void prepareHolder(final RecyclerView.ViewHolder holder) {
        final int position = this.boundPosition;
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectionListener != null) {
                    // Outside a RecyclerView there is no adapter position, so the bound index is used.
                    int adapterPosition = holder.getAdapterPosition();
                    selectionListener.onSelected(adapterPosition == RecyclerView.NO_POSITION ? position
                            : adapterPosition - (hasHeader() ? 1 : 0));
                }
            }
        });
    }

    /**
     * Same effect as setSelectionListener: either one replaces the single listener.
     */
    public final void setOnItemClickListener(SelectionListener listener) {
        this.selectionListener = listener;
    }

    public final void setSelectionListener(SelectionListener listener) {
        this.selectionListener = listener;
    }

    public final Context getContext() {
        return this.context;
    }

    public final List<T> getItems() {
        return this.items;
    }

    /**
     * Notifies only when the list actually held the item, so removing an absent item causes no
     * redraw.
     */
    public void removeItem(T item) {
        if (this.items.remove(item)) {
            notifyDataSetChanged();
        }
    }

    public void clear() {
        this.items.clear();
        notifyDataSetChanged();
    }

    public void addHeader(View view) {
        this.headerView = view;
        notifyDataSetChanged();
    }

    public boolean hasHeader() {
        return this.headerView != null;
    }

    public boolean hasFooter() {
        return false;
    }

    @Override
    public int getItemViewType(int position) {
        // The header type is given only while the adapter is attached and headerView is set.
        // Otherwise every position gets type 0.
        return this.recyclerView != null && hasHeader() && position == 0 ? TYPE_HEADER : 0;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty. For example, 5 items and a header give 6.
        return (this.items == null ? 0 : this.items.size()) + (hasHeader() ? 1 : 0);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        this.recyclerView = null;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            return new SimpleViewHolder(this.headerView);
        }
        // Every type other than the header reaches obtainHolder, and here that is always 0.
        return (RecyclerView.ViewHolder) obtainHolder(null, parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        if (type != TYPE_HEADER) {
            // Steps past the header: with a header, position 1 binds items[0].
            int index = hasHeader() ? position - 1 : position;
            bindViewHolder(holder, type, index, this.items.get(index));
            prepareHolder(holder);
        }
    }
}
