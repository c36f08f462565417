package com.lanvevan.app.youtubeplayer;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

/**
 * The JavaScript object the player page (res/raw/youtube_player.html) calls, registered on the
 * WebView as "YouTubePlayerBridge". The page calls it from the WebView's bridge thread; each call
 * is handed to the main thread. A call made on the main thread (as tests do, where the page's
 * scripts do not run) is handled at once.
 */
public class YouTubePlayerBridge {
    public static final String NAME = "YouTubePlayerBridge";

    private static final String[] QUALITIES = {"tiny", "small", "medium", "large", "hd720", "hd1080", "highres"};

    private final YouTubePlayerView playerView;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public YouTubePlayerBridge(YouTubePlayerView playerView) {
        this.playerView = playerView;
    }

    /**
     * Posting keeps calls from the bridge thread in the order the page made them.
     */
    private void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    /** The IFrame player is ready to take commands. */
    @JavascriptInterface
    public void onReady() {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                playerView.onPlayerReady();
            }
        });
    }

    /** IFrame state: -1 unstarted, 0 ended, 1 playing, 2 paused, 3 buffering, 5 cued. */
    @JavascriptInterface
    public void onStateChange(final int state) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                playerView.onPlayerStateChange(state);
            }
        });
    }

    /**
     * seconds is the playback position as the page reports it, forwarded unchanged.
     */
    @JavascriptInterface
    public void onCurrentSecond(final float seconds) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                playerView.onPlayerCurrentSecond(seconds);
            }
        });
    }

    /**
     * Also stored by the view, which getDuration() then truncates to whole seconds.
     */
    @JavascriptInterface
    public void onVideoDuration(final float duration) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                playerView.onPlayerDuration(duration);
            }
        });
    }

    /** quality is an IFrame quality name such as "small" or "hd720". */
    @JavascriptInterface
    public void onPlaybackQualityChange(final String quality) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                // The listener is read when the task runs, not when the page called, so events
                // still queued after release() reach no listener.
                YouTubePlayerListener listener = playerView.listener;
                if (listener != null) {
                    listener.onVideoQuality(quality);
                    // The index follows QUALITIES, from "tiny" 0 to "highres" 6. A name not in the
                    // list gives -1, and onVideoQuality still gets the raw name.
                    listener.onPlaybackQualityChange(java.util.Arrays.asList(QUALITIES).indexOf(quality));
                }
            }
        });
    }

    @JavascriptInterface
    public void onError(final int errorCode) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                YouTubePlayerListener listener = playerView.listener;
                if (listener != null) {
                    listener.onError(errorCode);
                }
            }
        });
    }

    /** The page tried to open url outside the player. */
    @JavascriptInterface
    public void onRedirect(final String url) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                YouTubePlayerListener listener = playerView.listener;
                if (listener != null) {
                    listener.onRedirect(url);
                }
            }
        });
    }

    /** The player page finished loading. */
    @JavascriptInterface
    public void onVideoLoaded(final String url) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                YouTubePlayerListener listener = playerView.listener;
                if (listener != null) {
                    listener.onVideoLoaded(url);
                }
            }
        });
    }

    @JavascriptInterface
    public void onVideoEnded() {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                YouTubePlayerListener listener = playerView.listener;
                if (listener != null) {
                    listener.onVideoEnded();
                }
            }
        });
    }
}
