/*
 * Hides FloatingVideoWindow's lock tip overlay when the tip itself is tapped; init attaches it to
 * lockTipLayout.
 */
package com.lanvevan.app.view.floating;

import android.view.View;

public final class LockTipClickListener implements View.OnClickListener {
    final FloatingVideoWindow window;

    public LockTipClickListener(FloatingVideoWindow window) {
        this.window = window;
    }

    @Override
    public final void onClick(View view) {
        window.lockTipLayout.setVisibility(View.GONE);
    }
}
