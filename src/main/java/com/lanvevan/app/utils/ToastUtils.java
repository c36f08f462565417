/*
 * Shows the text as a short Toast in the given context; showToast forwards to show, so the two are
 * interchangeable.
 */
package com.lanvevan.app.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts.
 */
public final class ToastUtils {

    private ToastUtils() {
    }

    public static void show(String text, Context context) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(String text, Context context) {
        show(text, context);
    }
}
