package com.lanvevan.app.youtubeplayer;

import android.view.View;

/**
 * The player's own controls drawn over the page: the full screen button. While orientationLocked
 * is set, entering or leaving full screen does not ask for an orientation change.
 */
public class PlayerUiController {
    /**
     * Read on every entry to and exit from full screen, so a change takes effect at the next
     * toggle.
     */
    public boolean orientationLocked;
    public final View fullscreenButton;

    public PlayerUiController(View fullscreenButton) {
        this.fullscreenButton = fullscreenButton;
    }

    /**
     * GONE rather than INVISIBLE, so the hidden button also takes no layout space.
     */
    public void setControlsVisible(boolean visible) {
        fullscreenButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
