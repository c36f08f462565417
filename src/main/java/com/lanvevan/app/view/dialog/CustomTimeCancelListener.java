/*
 * Click handler for the timer dialog's cancel button. It closes the dialog without starting a
 * countdown.
 */
package com.lanvevan.app.view.dialog;

import android.view.View;

public final class CustomTimeCancelListener implements android.view.View.OnClickListener {
  final CustomTimeDialog timeDialog;

  public CustomTimeCancelListener(CustomTimeDialog timeDialog) {
    this.timeDialog = timeDialog;
  }

  @Override
  public final void onClick(View v) {
    timeDialog.dialog.dismiss();
  }
}
