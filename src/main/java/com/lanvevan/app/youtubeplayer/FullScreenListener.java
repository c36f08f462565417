package com.lanvevan.app.youtubeplayer;

/**
 * Told when the player's full screen button enters or leaves full screen.
 */
public interface FullScreenListener {
    void onEnterFullScreen();

    void onExitFullScreen();
}
