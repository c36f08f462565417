/*
 * Assigns an AblumActivity's recycler, empty layout and title bar from views found by id under a
 * source view, and sets them to null on unbind. initData uses these fields right after binding, so
 * a missing or wrong-typed view fails during lookup, before any field is touched.
 */
package com.lanvevan.app.view.search;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvevan.app.R;
import com.lanvevan.app.base.EmptyLayout;
import com.lanvevan.app.view.widget.TitleBar;

public class AblumActivity_ViewBinding<T extends AblumActivity> implements Unbinder {

    protected T target;

    public AblumActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.videoRecycler = Utils.findRequiredViewAsType(source, R.id.mv_main_recycler, "field 'videoRecycler'", RecyclerView.class);

        target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.emLayout, "field 'mEmptyLayout'", EmptyLayout.class);

        target.title_bar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'title_bar'", TitleBar.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target first makes a repeated unbind throw at the check above instead of
        // nulling the fields twice.
        this.target = null;

        target.videoRecycler = null;
        target.mEmptyLayout = null;
        target.title_bar = null;
    }
}
