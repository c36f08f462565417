/*
 * Finds the message TextView inside a Snackbar's view by the support design library's
 * snackbar_text id and sets its colour; applyColor and setSnackbarColor both forward to
 * setTextColor, so all three behave the same.
 */
package com.lanvevan.app.utils;

import android.support.design.widget.Snackbar;
import android.widget.TextView;

/**
 * Colours the message text of a Snackbar.
 */
public final class SnackbarUtils {

    private SnackbarUtils() {
    }

    public static void setTextColor(Snackbar snackbar, int color) {
        TextView text = (TextView) snackbar.getView().findViewById(android.support.design.R.id.snackbar_text);
        // A Snackbar view without that id is left unchanged.
        if (text != null) {
            text.setTextColor(color);
        }
    }

    public static void applyColor(Snackbar snackbar, int color) {
        setTextColor(snackbar, color);
    }

    public static void setSnackbarColor(Snackbar snackbar, int color) {
        setTextColor(snackbar, color);
    }
}
