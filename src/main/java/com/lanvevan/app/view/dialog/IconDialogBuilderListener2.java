package com.lanvevan.app.view.dialog;

import android.view.View;

/**
 * Only dismisses the owner's dialog.
 */
public final class IconDialogBuilderListener2 implements View.OnClickListener {
  final IconDialogBuilder owner;

  public IconDialogBuilderListener2(final IconDialogBuilder owner) {
    this.owner = owner;
  }

  @Override
  public final void onClick(View view) {
    this.owner.dialog.dismiss();
  }
}
