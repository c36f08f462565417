/*
 * Looks up TimeOffActivity's title bar, status text and list by id and stores them on the
 * activity; unbind nulls the same three fields. There are no click bindings, so no listeners need
 * removing. A second unbind throws because target is already cleared.
 */
package com.lanvevan.app.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvevan.app.R;
import com.lanvevan.app.view.widget.TitleBar;

public class TimeOffActivity_ViewBinding<T extends TimeOffActivity> implements Unbinder {
  protected T target;


  public TimeOffActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails at once with the quoted field name if the view is absent or has another
    // type.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.off_time = Utils.findRequiredViewAsType(source, R.id.off_time, "field 'off_time'", TextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.off_time = null;
    target.recycler = null;
  }
}
