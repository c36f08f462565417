/*
 * Click handler for the timer dialog's confirm button. It reads the typed minutes, rejects values
 * above one day, and otherwise starts the countdown and closes the dialog.
 */
package com.lanvevan.app.view.dialog;

import android.view.View;

import com.lanvevan.app.R;
import com.lanvevan.app.utils.ToastUtils;

public final class CustomTimeConfirmListener implements android.view.View.OnClickListener {
  final CustomTimeDialog timeDialog;

  public CustomTimeConfirmListener(CustomTimeDialog timeDialog) {
    this.timeDialog = timeDialog;
  }

  @Override
  public final void onClick(View v) {
    String customTime = timeDialog.edit_time.getText().toString().trim();
    // Fallback when parsing fails. For example, empty or non-numeric input starts a 1-minute
    // countdown.
    int minute = 1;
    try {
      minute = Integer.parseInt(customTime);
    } catch (Exception e) {
      e.printStackTrace();
    }
    // at most one day, in minutes
    if (minute > 1440) {
      ToastUtils.showToast(timeDialog.context.getResources().getString(R.string.time_out_des),
          timeDialog.context);
    } else {
      timeDialog.presenter.startCountdown(minute);
      timeDialog.dialog.dismiss();
    }
  }
}
