/*
 * Adapts a public list of TimeOff entries to RecyclerView rows inflated from time_off_item, each
 * wrapped in a TimeOffHolder that receives the adapter's ItemBinder. Callers fill items and set
 * listener directly, then onBindViewHolder hands the entry at each position to the holder's bind.
 * Each holder is registered with EventBusHelper when its view attaches to the window and
 * unregistered when it detaches.
 */
package com.lanvevan.app.view.timeOff;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.lanvevan.app.R;
import com.lanvevan.app.common.EventBusHelper;
import com.lanvevan.app.entity.TimeOff;
import com.lanvevan.app.view.BaseViewHolder2;
import com.lanvevan.app.view.search.adapter.ItemBinder;

import java.util.ArrayList;
import java.util.List;

public final class TimeOffAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Public and mutable; after changing it the caller must notify the adapter itself.
     */
    public List<TimeOff> items = new ArrayList();
    /**
     * Passed into each holder when it is created, so changing it later leaves existing holders
     * with the old value.
     */
    public ItemBinder listener;

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((BaseViewHolder2) holder).bind(this.items.get(position));
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final long getItemId(int position) {
        // The id is just the position, so an entry's id changes when entries before it are
        // inserted or removed.
        return (long) position;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored: every row uses the same layout, inflated with attachToRoot false so
        // RecyclerView adds it itself.
        return new TimeOffHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.time_off_item, parent, false), this.listener);
    }

    @Override
    public final void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        BaseViewHolder2 baseViewHolder2 = (BaseViewHolder2) holder;
        EventBusHelper.init();
        EventBusHelper.unregister(baseViewHolder2);
    }

    @Override
    public final void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        BaseViewHolder2 baseViewHolder2 = (BaseViewHolder2) holder;
        EventBusHelper.init();
        EventBusHelper.register(baseViewHolder2);
    }
}
