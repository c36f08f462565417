/*
 * ButterKnife binding that finds the required floating_recycler RecyclerView and emptyLayout
 * EmptyLayout in source and writes them into the target. unbind nulls both fields and the stored
 * target, so calling it again throws IllegalStateException.
 */
package com.lanvevan.app.view.floating;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvevan.app.R;
import com.lanvevan.app.base.EmptyLayout;

public class FloatingRelatedWindow_ViewBinding<T extends FloatingRelatedWindow> implements Unbinder {
  protected T target;

  public FloatingRelatedWindow_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id or a view of another type makes the lookup throw, naming the field in the
    // message.
    target.recyclerMV = Utils.findRequiredViewAsType(source, R.id.floating_recycler, "field 'recyclerMV'", RecyclerView.class);
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'mEmptyLayout'", EmptyLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerMV = null;
    target.mEmptyLayout = null;
  }
}
