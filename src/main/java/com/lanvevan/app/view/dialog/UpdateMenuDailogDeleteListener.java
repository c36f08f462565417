/*
 * Click wrapper for the delete row: it runs the caller's listener, then dismisses the owner's
 * current dialog. It is package-private, so only code in this package creates it.
 */
package com.lanvevan.app.view.dialog;

import android.view.View;

final class UpdateMenuDailogDeleteListener implements android.view.View.OnClickListener {
  final UpdateMenuDailog owner;

  final android.view.View.OnClickListener listener;

  UpdateMenuDailogDeleteListener(final UpdateMenuDailog owner, final android.view.View.OnClickListener listener) {
    this.owner = owner;
    this.listener = listener;
  }

  @Override
  public final void onClick(final View v) {
    listener.onClick(v);
    // Dismissal happens after the listener, so the caller handles the click while the sheet is
    // still showing.
    owner.dialog.dismiss();
  }
}
