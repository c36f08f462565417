/*
 * Click handler for IconDialogBuilder's default button that only dismisses the owner's current
 * dialog, which create() must already have built.
 */
package com.lanvevan.app.view.dialog;

import android.view.View;

public final class IconDialogDismissListener implements View.OnClickListener {
  final IconDialogBuilder owner;

  public IconDialogDismissListener(final IconDialogBuilder owner) {
    this.owner = owner;
  }

  @Override
  public final void onClick(View view) {
    this.owner.dialog.dismiss();
  }
}
