/*
 * Click handler that runs the caller's listener and then dismisses the owner's dialog;
 * owner.create() must have run so that owner.dialog is set.
 */
package com.lanvevan.app.view.dialog;

import android.view.View;

public final class IconDialogButtonListener implements View.OnClickListener {
  final IconDialogBuilder owner;

  final View.OnClickListener listener;

  public IconDialogButtonListener(final IconDialogBuilder owner, final View.OnClickListener listener) {
    this.owner = owner;
    this.listener = listener;
  }

  @Override
  public final void onClick(View view) {
    // The dialog is dismissed only after the listener returns; if the listener throws, the dialog
    // stays open.
    this.listener.onClick(view);
    this.owner.dialog.dismiss();
  }
}
