/*
 * Plays YouTube videos in a WebView whose page hosts the IFrame player, with a full screen button
 * on top. Commands are sent as JavaScript calls. Until the page reports it is ready, a load or cue
 * is held in the pending fields, and onPlayerReady replays it. Page events arrive on the main
 * thread through the bridge; they update state and duration and are passed to the single listener.
 * The view also tracks full screen, telling the full screen listeners and, unless orientation is
 * locked, the orientation listeners. An interactive flag hides the controls and passes touches to
 * the surrounding window.
 */
package com.lanvevan.app.youtubeplayer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lanvevan.app.R;
import com.lanvevan.app.entity.mv.MVEntity;
import com.lanvevan.app.service.PlaybackController;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The video player: a WebView running YouTube's IFrame player from the page shipped as
 * res/raw/youtube_player.html. Commands go to the page's functions (loadVideo, cueVideo,
 * playVideo, pauseVideo, seekTo); the page reports back through {@link YouTubePlayerBridge}.
 * As a {@link PlaybackController}, playNext starts or resumes and playPrevious pauses.
 */
public class YouTubePlayerView extends FrameLayout implements PlaybackController {

    public static final String BASE_URL = "https://www.youtube.com";

    public static final int STATE_UNSTARTED = -1;
    public static final int STATE_ENDED = 0;
    public static final int STATE_PLAYING = 1;
    public static final int STATE_PAUSED = 2;
    public static final int STATE_BUFFERING = 3;
    public static final int STATE_CUED = 5;

    public WebView webView;
    public PlayerUiController playerUiController;
    public final YouTubePlayerBridge bridge = new YouTubePlayerBridge(this);
    YouTubePlayerListener listener;

    private final List<OrientationListener> orientationListeners = new ArrayList<>();
    private final List<FullScreenListener> fullScreenListeners = new ArrayList<>();

    private boolean ready;
    private boolean fullScreen;
    // False while floating, minimized or locked: no controls, and touches go to the window around the player.
    private boolean interactive = true;
    /**
     * Starts outside every IFrame code, so before the first state event getState returns UNKNOWN,
     * and isPlaying and isPaused are false.
     */
    private int state = Integer.MIN_VALUE;
    private float duration;
    private String videoId;

    // A load asked for before the page is ready waits here.
    private String pendingVideoId;
    private float pendingStart;
    private String pendingQuality;
    /**
     * True means the replay at ready uses loadVideo, which plays; false means cueVideo. playVideo
     * and pauseVideo flip it while waiting.
     */
    private boolean pendingAutoplay;

    public YouTubePlayerView(Context context) {
        super(context);
        init();
    }

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public YouTubePlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * The WebView fills the frame and the button is added after it, so the button draws on top, in
     * the bottom end corner.
     */
    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void init() {
        setBackgroundColor(Color.BLACK);
        webView = new WebView(getContext());
        addView(webView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        ImageView fullscreenButton = new ImageView(getContext());
        fullscreenButton.setId(R.id.fullscreen_button);
        fullscreenButton.setImageResource(R.drawable.player_fullscreen);
        fullscreenButton.setContentDescription(getResources().getString(R.string.full_screen));
        // 36 dp in pixels: at density 3 this is 108 by 108.
        int size = (int) (36 * getResources().getDisplayMetrics().density);
        addView(fullscreenButton, new LayoutParams(size, size, Gravity.BOTTOM | Gravity.END));
        fullscreenButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleFullScreen();
            }
        });
        playerUiController = new PlayerUiController(fullscreenButton);

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        if (Build.VERSION.SDK_INT >= 17) {
            // Lets the page start playback without a tap on it, so a load can begin playing at
            // once.
            settings.setMediaPlaybackRequiresUserGesture(false);
        }
        webView.addJavascriptInterface(bridge, YouTubePlayerBridge.NAME);
        // Every navigation attempt is cancelled by returning true, and its URL goes to the
        // listener as onRedirect; the player page stays loaded.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                bridge.onRedirect(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Each finished page load, the first one included, reaches the listener as
                // onVideoLoaded.
                bridge.onVideoLoaded(url);
            }
        });
        loadPlayerPage();
    }

    /**
     * Loads the shipped page with youtube.com as its origin, which the IFrame API needs.
     */
    public void loadPlayerPage() {
        // Cleared first, so commands given during a reload are held until the new page calls
        // onReady.
        ready = false;
        String html = readPage();
        // When the resource cannot be read, nothing loads and ready stays false, so loads and cues
        // stay pending.
        if (html != null) {
            webView.loadDataWithBaseURL(BASE_URL, html, "text/html", "utf-8", null);
        }
    }

    /**
     * Reads the whole raw resource in 4 KB chunks and decodes it as UTF-8. Any exception is
     * printed and gives null, and the stream is closed either way.
     */
    private String readPage() {
        InputStream in = null;
        try {
            in = getResources().openRawResource(R.raw.youtube_player);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception ignored) {
                }
            }
        }
    }

    // commands to the page

    private void callPage(String script) {
        // evaluateJavascript exists from API 19; older versions run the script as a javascript:
        // URL. No result is read back.
        if (Build.VERSION.SDK_INT >= 19) {
            webView.evaluateJavascript(script, null);
        } else {
            webView.loadUrl("javascript:" + script);
        }
    }

    private static String quote(String s) {
        if (s == null) {
            return "''";
        }
        // Backslashes are escaped before quotes so the added escapes are not doubled: it's becomes
        // 'it\'s', and a\b becomes 'a\\b'.
        return "'" + s.replace("\\", "\\\\").replace("'", "\\'") + "'";
    }

    /** Loads the video and plays it from start seconds. */
    public void loadVideo(String id, float start, String quality) {
        // The id is recorded even while waiting, so getVideoId reports the requested video at
        // once.
        videoId = id;
        if (!ready) {
            setPending(id, start, quality, true);
            return;
        }
        // The float is appended in Java's form, so id abc with start 12.5 and quality hd720 sends
        // loadVideo('abc', 12.5, 'hd720').
        callPage("loadVideo(" + quote(id) + ", " + start + ", " + quote(quality) + ")");
    }

    /** Loads the video without playing it. */
    public void cueVideo(String id, float start, String quality) {
        videoId = id;
        if (!ready) {
            setPending(id, start, quality, false);
            return;
        }
        callPage("cueVideo(" + quote(id) + ", " + start + ", " + quote(quality) + ")");
    }

    public void playVideo() {
        if (!ready) {
            // Before ready, playing only turns a pending cue into a pending load; with nothing
            // pending there is nothing to start.
            pendingAutoplay = pendingVideoId != null;
            return;
        }
        callPage("playVideo()");
    }

    public void pauseVideo() {
        if (!ready) {
            // Before ready, a pending load becomes a cue, so at ready the video is loaded without
            // playing.
            pendingAutoplay = false;
            return;
        }
        callPage("pauseVideo()");
    }

    public void seekTo(float seconds) {
        if (ready) {
            callPage("seekTo(" + seconds + ")");
        } else if (pendingVideoId != null) {
            pendingStart = seconds;
        }
    }

    private void setPending(String id, float start, String quality, boolean autoplay) {
        pendingVideoId = id;
        pendingStart = start;
        pendingQuality = quality;
        pendingAutoplay = autoplay;
    }

    // PlaybackController

    @Override
    public void play(MVEntity mv, int position, String uuid) {
        // Reset so getDuration gives 0 until the page reports this video's duration.
        duration = 0;
        loadVideo(mv.getId(), position, uuid);
    }

    @Override
    public void seekTo(int sec) {
        seekTo((float) sec);
    }

    /** Pauses. */
    @Override
    public void playPrevious() {
        pauseVideo();
    }

    /** Starts or resumes. */
    @Override
    public void playNext() {
        playVideo();
    }

    @Override
    public boolean isPlaying() {
        return state == STATE_PLAYING;
    }

    @Override
    public boolean isPaused() {
        return state == STATE_PAUSED;
    }

    @Override
    public void setListener(PlaybackListener listener) {
        // The cast throws ClassCastException for any PlaybackListener that is not a
        // YouTubePlayerListener; null is accepted.
        this.listener = (YouTubePlayerListener) listener;
    }

    /** Nothing to keep: the page's state changes tell whether the video plays. */
    @Override
    public void setPrepared(boolean prepared) {
    }

    @Override
    public long getDuration() {
        // Truncated to whole seconds: 212.7 gives 212.
        return (long) duration;
    }

    @Override
    public String getState() {
        // Maps the IFrame codes to names. Code 5 is reported as VIDEO_CUED, and any other value,
        // the initial one included, as UNKNOWN.
        switch (state) {
            case STATE_UNSTARTED:
                return "UNSTARTED";
            case STATE_ENDED:
                return "ENDED";
            case STATE_PLAYING:
                return "PLAYING";
            case STATE_PAUSED:
                return "PAUSED";
            case STATE_BUFFERING:
                return "BUFFERING";
            case STATE_CUED:
                return "VIDEO_CUED";
            default:
                return "UNKNOWN";
        }
    }

    public String getVideoId() {
        return videoId;
    }

    // page events, on the main thread (see YouTubePlayerBridge)

    void onPlayerReady() {
        // ready is set before replaying so that the loadVideo or cueVideo below goes to the page
        // instead of back into pending. The id is cleared first, so it is replayed only once.
        ready = true;
        if (pendingVideoId != null) {
            String id = pendingVideoId;
            pendingVideoId = null;
            if (pendingAutoplay) {
                loadVideo(id, pendingStart, pendingQuality);
            } else {
                cueVideo(id, pendingStart, pendingQuality);
            }
        }
    }

    void onPlayerStateChange(int newState) {
        // The state is stored before the listener runs, so isPlaying and getState inside
        // onStateChange already see it.
        state = newState;
        if (listener != null) {
            listener.onStateChange(newState);
        }
    }

    void onPlayerCurrentSecond(float seconds) {
        if (listener != null) {
            listener.onCurrentSecond(seconds);
        }
    }

    void onPlayerDuration(float seconds) {
        duration = seconds;
        if (listener != null) {
            listener.onVideoDuration(seconds);
        }
    }

    // UI modes

    /** Compact overlay: no controls, taps go to the window around the player. */
    public void setFloatingMode(boolean floating) {
        setInteractive(!floating);
    }

    /** Mini player at the bottom: no controls, taps go to the window around the player. */
    public void setMinimized(boolean minimized) {
        setInteractive(!minimized);
    }

    /** Lock screen: the player takes no touches. */
    public void setLocked(boolean locked) {
        setInteractive(!locked);
    }

    /**
     * The three modes share one flag, so turning any one off makes the player interactive again
     * even if another is still on: floating, then locked, then unlocked leaves it interactive.
     */
    private void setInteractive(boolean interactive) {
        this.interactive = interactive;
        playerUiController.setControlsVisible(interactive);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true while not interactive keeps every touch from the WebView and the button,
        // and routes it to onTouchEvent below.
        return !interactive || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false while not interactive leaves the gesture unconsumed, so it goes back to
        // the parent views.
        return interactive && super.onTouchEvent(event);
    }

    // full screen

    public void addFullScreenListener(FullScreenListener fullScreenListener) {
        fullScreenListeners.add(fullScreenListener);
    }

    public void addOrientationListener(OrientationListener orientationListener) {
        orientationListeners.add(orientationListener);
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    public void toggleFullScreen() {
        if (fullScreen) {
            exitFullScreen();
        } else {
            enterFullScreen();
        }
    }

    public void enterFullScreen() {
        if (fullScreen) {
            return;
        }
        fullScreen = true;
        // Full screen listeners are iterated over a copy, so one may add or remove listeners
        // during its callback. Orientation listeners are iterated in place.
        for (FullScreenListener l : new ArrayList<>(fullScreenListeners)) {
            l.onEnterFullScreen();
        }
        if (!playerUiController.orientationLocked) {
            for (OrientationListener l : orientationListeners) {
                l.onLandscape();
            }
        }
    }

    /** Leaves full screen; does nothing when not in full screen. */
    public void exitFullScreen() {
        if (!fullScreen) {
            return;
        }
        fullScreen = false;
        // On exit the orientation listeners are told before the full screen listeners, the reverse
        // of the order on entry.
        if (!playerUiController.orientationLocked) {
            for (OrientationListener l : orientationListeners) {
                l.onPortrait();
            }
        }
        for (FullScreenListener l : new ArrayList<>(fullScreenListeners)) {
            l.onExitFullScreen();
        }
    }

    /** Stops the page and frees the WebView; the view cannot play afterwards. */
    public void release() {
        // With ready false and no listener, page events still queued on the main thread reach no
        // listener, and later loads and cues are only held as pending.
        ready = false;
        pendingVideoId = null;
        listener = null;
        webView.stopLoading();
        webView.removeJavascriptInterface(YouTubePlayerBridge.NAME);
        removeView(webView);
        webView.destroy();
    }
}
