package com.lanvevan.app.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import com.lanvevan.app.R;

/**
 * One shared loading dialog, shown over an Activity and dismissed by any of the dismiss calls;
 * plus the list helpers for ranked playlist cells.
 */
public final class DialogUtils {

    /**
     * At most one dialog exists at a time, because showing a new one dismisses the old one.
     */
    private static ProgressDialog loadingDialog;

    private static final int[] BG_COLORS = {
            R.color.playlist_bg_0, R.color.playlist_bg_1, R.color.playlist_bg_2, R.color.playlist_bg_3
    };

    private DialogUtils() {
    }

    /**
     * Needs an Activity context to show; any other context shows nothing.
     */
    public static void showLoading(Context context, String message) {
        // Dismissing first means a second show never leaves an earlier dialog on screen with no
        // reference.
        dismissLoading();
        // A finishing Activity cannot host a new dialog window, so nothing is shown.
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            return;
        }
        loadingDialog = new ProgressDialog(context);
        // A null or empty message shows the loading string.
        loadingDialog.setMessage(StringUtils.isEmpty(message) ? context.getString(R.string.loading) : message);
        loadingDialog.setCancelable(true);
        loadingDialog.show();
    }

    public static void showLoading(Activity activity) {
        showLoading(activity, "");
    }

    public static void dismissLoading() {
        // dismiss can throw once the Activity's window is gone. The error is swallowed and the
        // reference is cleared anyway.
        try {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        loadingDialog = null;
    }

    public static void hideLoading() {
        dismissLoading();
    }

    public static void dismiss() {
        dismissLoading();
    }

    public static void dismissAll() {
        dismissLoading();
    }

    /**
     * Rank label of a list position, 0 gives "1".
     */
    public static String formatPosition(int position) {
        return String.valueOf(position + 1);
    }

    /**
     * Background colour resource of a cell, cycling through four colours by position.
     */
    public static int getBgColorRes(int position) {
        // Position 5 gives index 1, the second colour.
        return BG_COLORS[Math.abs(position) % BG_COLORS.length];
    }
}
