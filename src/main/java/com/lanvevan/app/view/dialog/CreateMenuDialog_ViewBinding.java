/*
 * View binder for `CreateMenuDialog`. The constructor looks up the name field, both buttons and
 * the counter in `source` and assigns them to the target. `unbind` clears those references, and a
 * second call throws.
 */
package com.lanvevan.app.view.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import com.lanvevan.app.R;
import butterknife.internal.Utils;

public class CreateMenuDialog_ViewBinding<T extends CreateMenuDialog> implements Unbinder {
  protected T target;

  public CreateMenuDialog_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the inflated layout or the view is not of the
    // stated type. The quoted text names the field in that error.
    target.editMenuName = Utils.findRequiredViewAsType(source, R.id.edit_menu_name, "field 'editMenuName'", EditText.class);
    target.btn_neg = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'btn_neg'", TextView.class);
    target.btn_pos = Utils.findRequiredViewAsType(source, R.id.positive, "field 'btn_pos'", TextView.class);
    target.numberTv = Utils.findRequiredViewAsType(source, R.id.number, "field 'numberTv'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The target is cleared on the first `unbind`, which makes a repeat call detectable.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.editMenuName = null;
    target.btn_neg = null;
    target.btn_pos = null;
    target.numberTv = null;

    this.target = null;
  }
}
