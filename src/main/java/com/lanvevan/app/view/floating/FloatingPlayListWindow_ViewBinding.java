/*
 * ButterKnife binding that finds the required floating_recycler RecyclerView in source and stores
 * it in the target's recyclerMV. unbind clears that field and may run only once, since a second
 * call throws IllegalStateException.
 */
package com.lanvevan.app.view.floating;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvevan.app.R;

public class FloatingPlayListWindow_ViewBinding<T extends FloatingPlayListWindow> implements Unbinder {
  protected T target;

  public FloatingPlayListWindow_ViewBinding(T target, View source) {
    this.target = target;

    target.recyclerMV = Utils.findRequiredViewAsType(source, R.id.floating_recycler, "field 'recyclerMV'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerMV = null;
  }
}
