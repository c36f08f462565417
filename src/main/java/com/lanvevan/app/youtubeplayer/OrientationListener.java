package com.lanvevan.app.youtubeplayer;

/**
 * Told when the player goes to full screen (landscape) and back (portrait), unless the player's
 * orientation is locked.
 */
public interface OrientationListener {
    void onLandscape();

    void onPortrait();
}
