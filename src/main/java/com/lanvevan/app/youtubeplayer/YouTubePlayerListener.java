package com.lanvevan.app.youtubeplayer;

import com.lanvevan.app.service.PlaybackController;

/**
 * Callbacks of the YouTube web player. State codes are the IFrame API's (-1 unstarted, 0 ended,
 * 1 playing, 2 paused, 3 buffering, 5 cued) plus -200 player shown and -100 player hidden. Every
 * callback does nothing unless overridden.
 */
public abstract class YouTubePlayerListener extends PlaybackController.PlaybackListener {

    /** The page tried to leave for url (a tap on a YouTube link inside the player). */
    public void onRedirect(String url) {
    }

    /**
     * Called on the main thread with the position the page reports.
     */
    public void onCurrentSecond(float seconds) {
    }

    /** The player page finished loading. */
    public void onVideoLoaded(String url) {
    }

    /** IFrame error codes: 2 bad parameter, 5 HTML5 player error, 100 not found, 101/150 not embeddable. */
    public void onError(int errorCode) {
    }

    public void onError(int errorCode, String errorMessage) {
    }

    /**
     * Seconds as a float; the view keeps the latest value for getDuration().
     */
    public void onVideoDuration(float duration) {
    }

    public void onVideoQuality(String quality) {
    }

    /**
     * Index into the bridge's quality list from 0 ("tiny") to 6 ("highres"), or -1 for a name
     * outside it.
     */
    public void onPlaybackQualityChange(int qualityId) {
    }

    public void onStateChange(int state) {
    }

    public void onVideoEnded() {
    }
}
