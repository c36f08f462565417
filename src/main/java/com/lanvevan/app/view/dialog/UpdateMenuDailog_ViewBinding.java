/*
 * ButterKnife binding that assigns the rename and delete rows to the target. It sets no click
 * bindings, because UpdateMenuDailog's setters install their own, so unbind() only drops the
 * target.
 */
package com.lanvevan.app.view.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.lanvevan.app.R;

public class UpdateMenuDailog_ViewBinding<T extends UpdateMenuDailog> implements Unbinder {
  protected T target;

  public UpdateMenuDailog_ViewBinding(T target, View source) {
    this.target = target;
    // Both lookups throw if the view is missing or is not a TextView.
    target.reNameTv = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.reNameTv, "field 'reNameTv'", TextView.class);
    target.deleteTv = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.deleteTv, "field 'deleteTv'", TextView.class);
  }

  public  void unbind() {
    this.target = null;
  }
}
