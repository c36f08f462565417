/*
 * Fills SearchAblumWindow's two recycler fields, the album list and the sort options, from views
 * found by id under a source view, and sets them to null on unbind. A missing or wrong-typed view
 * fails during construction, and a second unbind throws.
 */
package com.lanvevan.app.view.search;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvevan.app.R;

public class SearchAblumWindow_ViewBinding<T extends SearchAblumWindow> implements Unbinder {

    protected T target;

    public SearchAblumWindow_ViewBinding(T target, View source) {
        this.target = target;

        target.albumRv = Utils.findRequiredViewAsType(source, R.id.albumRv, "field 'albumRv'", RecyclerView.class);
        target.order_recyler = Utils.findRequiredViewAsType(source, R.id.order_ablum_recyler, "field 'order_recyler'",
                RecyclerView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.albumRv = null;
        target.order_recyler = null;
    }
}
