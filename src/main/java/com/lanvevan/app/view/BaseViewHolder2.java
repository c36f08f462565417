/*
 * Abstract `RecyclerView` holder for list rows. It carries an optional item binder and an optional
 * action listener, and subclasses fill rows through `bind`. The shorter constructors pass null for
 * the collaborators they omit, so subclasses must allow either field to be null.
 */
package com.lanvevan.app.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanvevan.app.common.EventBusHelper;
import com.lanvevan.app.view.search.adapter.ItemBinder;
import com.lanvevan.app.view.widget.ItemActionListener;

public abstract class BaseViewHolder2 extends RecyclerView.ViewHolder {


    /**
     * Null when the one-argument constructor was used.
     */
    protected ItemBinder searchAdapter;
    /**
     * Null unless the three-argument constructor was given a listener.
     */
    protected ItemActionListener itemWidget;

    public BaseViewHolder2(View itemView) {
        this(itemView, null, null);
    }

    public BaseViewHolder2(View itemView, ItemBinder searchAdapter) {
        this(itemView, searchAdapter, null);
    }

    public BaseViewHolder2(View v, ItemBinder searchAdapter, ItemActionListener itemWidget) {
        super(v);
        this.searchAdapter = searchAdapter;
        this.itemWidget = itemWidget;
    }

    /**
     * Registers this holder on the event bus only while its row is attached to a window, so a
     * recycled or discarded holder stops receiving events.
     */
    protected final void registerOnBusWhileAttached() {
        itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                EventBusHelper.getInstance().register(BaseViewHolder2.this);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                EventBusHelper.getInstance().unregister(BaseViewHolder2.this);
            }
        });
    }

    /**
     * Called with one row's data each time the holder is bound to a position. The element type is
     * left to the subclass to cast.
     */
    public abstract void bind(Object data);

}
