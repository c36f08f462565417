/*
 * View binder for `CustomTimeDialog`. It assigns the minutes field and both buttons from `source`,
 * and `unbind` clears them once.
 */
package com.lanvevan.app.view.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import com.lanvevan.app.R;
import butterknife.internal.Utils;

public class CustomTimeDialog_ViewBinding<T extends CustomTimeDialog> implements Unbinder {
  protected T target;

  public CustomTimeDialog_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if a view with this id is missing or is not an `EditText`, naming the field in the
    // message.
    target.edit_time = Utils.findRequiredViewAsType(source, R.id.edit_time, "field 'edit_time'", EditText.class);
    target.btn_neg = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'btn_neg'", TextView.class);
    target.btn_pos = Utils.findRequiredViewAsType(source, R.id.positive, "field 'btn_pos'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second `unbind` throws, because the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.edit_time = null;
    target.btn_neg = null;
    target.btn_pos = null;

    this.target = null;
  }
}
