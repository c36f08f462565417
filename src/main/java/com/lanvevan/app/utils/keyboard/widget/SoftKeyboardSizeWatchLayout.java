/*
 * Tracks soft-keyboard visibility by watching how far the activity window's visible frame shrinks
 * from its first measured bottom edge. A global layout listener, added in the constructor,
 * recomputes the height on every layout pass and flips `keyboardVisible` when the height changes.
 * The context passed in must be an `Activity`, because the listener casts it to reach the window.
 */
package com.lanvevan.app.utils.keyboard.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import java.util.List;

public class SoftKeyboardSizeWatchLayout extends RelativeLayout {

    List<Object> listeners;
    /**
     * -1 means no layout pass has been seen yet. The first pass only records a height and cannot
     * change visibility.
     */
    private int previousHeight = -1;
    private int keyboardHeight = -1;
    private Context activity;

    /**
     * Zero means the reference bottom is not captured yet. It is set from the first visible frame
     * and then kept for the life of the view.
     */
    protected int initialBottom = 0;
    protected boolean keyboardVisible = false;

    public SoftKeyboardSizeWatchLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.activity = context;
        getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {

                    @Override
                    public void onGlobalLayout() {
                        // Filled by `getWindowVisibleDisplayFrame` with the part of the window not
                        // covered by system UI such as the keyboard.
                        Rect r = new Rect();
                        ((Activity) activity).getWindow().getDecorView()
                                .getWindowVisibleDisplayFrame(r);
                        if (initialBottom == 0)
                            initialBottom = r.bottom;
                        // Example: the first pass sets `initialBottom` to 1920. If the keyboard
                        // later pushes `r.bottom` to 1100, the height becomes 820, so the keyboard
                        // counts as shown. When `r.bottom` returns to 1920, the height is 0 and
                        // the keyboard counts as hidden.
                        keyboardHeight = initialBottom - r.bottom;
                        // Visibility is only re-evaluated when the height differs from the
                        // previous pass, so repeated layouts at the same height do nothing.
                        if (previousHeight != -1) {
                            if (keyboardHeight != previousHeight) {
                                if (keyboardHeight > 0) {
                                    keyboardVisible = true;
                                    if (listeners != null) {
                                        for (Object listener : listeners) {
                                            // listeners are iterated but not notified
                                        }
                                    }

                                } else {
                                    keyboardVisible = false;
                                    if (listeners != null) {
                                        for (Object listener : listeners) {
                                            // listeners are iterated but not notified
                                        }
                                    }
                                }
                            }
                        }

                        previousHeight = keyboardHeight;
                    }
                });
    }

}
