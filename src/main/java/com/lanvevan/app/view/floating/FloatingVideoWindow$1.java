package com.lanvevan.app.view.floating;

import android.view.View;

/**
 * Click handler that hides the lock tip.
 */
public final class FloatingVideoWindow$1 implements View.OnClickListener {
    final FloatingVideoWindow window;

    public FloatingVideoWindow$1(FloatingVideoWindow window) {
        this.window = window;
    }

    @Override
    public final void onClick(View view) {
        window.lockTipLayout.setVisibility(View.GONE);
    }
}
