/*
 * Hides FloatingVideoWindow's delock tip overlay when it is tapped; init attaches it to
 * delockTipLayout.
 */
package com.lanvevan.app.view.floating;

import android.view.View;

public final class UnlockTipClickListener implements View.OnClickListener {
    final FloatingVideoWindow window;

    public UnlockTipClickListener(FloatingVideoWindow window) {
        this.window = window;
    }

    @Override
    public final void onClick(View view) {
        window.delockTipLayout.setVisibility(View.GONE);
    }
}
