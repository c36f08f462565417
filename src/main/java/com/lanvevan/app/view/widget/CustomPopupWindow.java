/*
 * Builder collects a content view and the focusable and outside-touchable flags, and create passes
 * them to the private constructor, which applies them together with a wrap-content size and a
 * transparent background. showPopup places the popup in the parent view's window, and dismissPopup
 * closes it only when it is showing.
 */
package com.lanvevan.app.view.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * Wrap-content popup built through its Builder; a transparent background lets an outside touch
 * close it.
 */
public class CustomPopupWindow extends PopupWindow {

    private CustomPopupWindow(Context context, View contentView, boolean focusable, boolean outsideTouchable) {
        super(context);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Colour 0 is fully transparent, so only the content view is visible.
        setBackgroundDrawable(new ColorDrawable(0));
        setFocusable(focusable);
        setOutsideTouchable(outsideTouchable);
    }

    /**
     * Shows the popup in the window of the given view, at x, y relative to gravity.
     */
    public final void showPopup(View parent, int gravity, int x, int y) {
        showAtLocation(parent, gravity, x, y);
    }

    public final void dismissPopup() {
        // Checking isShowing first makes repeated or early calls harmless.
        if (isShowing()) {
            dismiss();
        }
    }

    public static class Builder {
        private final Context context;
        private View contentView;
        /**
         * Both flags stay false unless their setters are called.
         */
        private boolean focusable;
        private boolean outsideTouchable;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setContentView(View contentView) {
            this.contentView = contentView;
            return this;
        }

        public Builder setFocusable(boolean focusable) {
            this.focusable = focusable;
            return this;
        }

        public Builder setOutsideTouchable(boolean outsideTouchable) {
            this.outsideTouchable = outsideTouchable;
            return this;
        }

        /**
         * Each call builds a new popup from the current settings, so one Builder can produce
         * several.
         */
        public CustomPopupWindow create() {
            return new CustomPopupWindow(context, contentView, focusable, outsideTouchable);
        }
    }
}
