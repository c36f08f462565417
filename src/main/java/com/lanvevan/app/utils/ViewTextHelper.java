package com.lanvevan.app.utils;

import android.widget.TextView;

/**
 * Sets a text on a view that may be missing.
 */
public final class ViewTextHelper {

    private ViewTextHelper() {
    }

    public static void setText(TextView view, String text) {
        // A null view is skipped, so no exception is raised.
        if (view != null) {
            view.setText(text);
        }
    }
}
