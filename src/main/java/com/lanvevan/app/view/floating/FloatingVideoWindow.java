/*
 * Hosts a floating video player that is shown through the WindowManager and moves among six
 * display states, keeping its controls, download badges and background colour in step with the
 * current video. enterState is the one path between states: it checks whether overlays may be
 * drawn, records the state name on this view and on playbackController, runs the old state's
 * onExit and then the new state's onEnter, and shows one-time tips. Touch and key events go to the
 * current state first. Event-bus subscribers react to playback, download, ad and state events,
 * while receivers and a call listener registered on attach pause, resume or shrink the player.
 * init must run before anything else, because every handler reads the views it finds and the
 * states it builds.
 */
package com.lanvevan.app.view.floating;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.PowerManager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Priority;
import com.lanvevan.app.R;
import com.lanvevan.app.data.StateHolder;
import com.lanvevan.app.activity.MainApplication;
import com.lanvevan.app.entity.mv.MVEntity;
import com.lanvevan.app.entity.mv.SnippetEntity;
import com.lanvevan.app.event.AdInterstitialShowEvent;
import com.lanvevan.app.event.BackEvent;
import com.lanvevan.app.event.DismissEvent;
import com.lanvevan.app.event.DownloadEvent;
import com.lanvevan.app.event.MVPlayEvent;
import com.lanvevan.app.event.PlayerPlayingEvent;
import com.lanvevan.app.event.RefreshEvent;
import com.lanvevan.app.event.TextEvent;
import com.lanvevan.app.event.UserPlayingEvent;
import com.lanvevan.app.common.EventBusHelper;
import com.lanvevan.app.common.ImageLoader;
import com.lanvevan.app.presenter.AdPresenter;
import com.lanvevan.app.presenter.ConfigPresenter;
import com.lanvevan.app.presenter.MVDownloadPresenter;
import com.lanvevan.app.presenter.MVPresenter;
import com.lanvevan.app.presenter.history.MvPlayerPresenter;
import com.lanvevan.app.service.HomeWatcherReceiver;
import com.lanvevan.app.statistics.FirebaseStatistics;
import com.lanvevan.app.utils.DeveloperMode;
import com.lanvevan.app.utils.FileUtils;
import com.lanvevan.app.utils.MusicEntityConverter;
import com.lanvevan.app.utils.ScreenStateMonitor;
import com.lanvevan.app.utils.StringUtils;
import com.lanvevan.app.utils.ThumbnailUtils;
import com.lanvevan.app.utils.ToastUtils;
import com.lanvevan.app.utils.ViewUtils;
import com.lanvevan.app.view.mv.VideoControlView;
import com.lanvevan.app.youtubeplayer.FullScreenListener;
import com.lanvevan.app.youtubeplayer.YouTubePlayerView;

import java.util.List;
import java.util.Map;

public class FloatingVideoWindow extends RelativeLayout implements View.OnClickListener {

    private static final String TAG = FloatingVideoWindow.class.getSimpleName();

    @BindView(R.id.video_control_container)
    public VideoControlView videoControlView;
    @BindView(R.id.floating_tab_window)
    public FloatingTabWindow floating_tab_window;
    @BindView(R.id.video_title_layout)
    public RelativeLayout video_title_layout;

    @BindView(R.id.close_im)
    public ImageView close_im;
    @BindView(R.id.switch_im)
    public TextView switch_im;
    @BindView(R.id.youtube_player_im)
    ImageView player_im;
    @BindView(R.id.downloaded_bottom)
    public ImageView downloadedIV;
    @BindView(R.id.time_lock)
    LinearLayout time_lock;
    @BindView(R.id.youtube_player_tv)
    TextView player_tv;
    @BindView(R.id.downloadingView)
    ProgressBar downloadingView;
    /**
     * Tip overlays. lockTipLayout appears the first time the window state is entered, and each tip
     * is hidden by its own click listener.
     */
    public RelativeLayout lockTipLayout,delockTipLayout;

    public ImageView backIcon;
    public ImageView videoIcon;
    public TextView titleTv;
    public TextView channelTv;
    public TextView titleText;
    public RelativeLayout bottomLockLayout;

    public ImageView windowIcon;
    public ImageView downloadIcon, playPauseIcon, downloadPlaceholder, playPauseIconAlt;
    /**
     * Five background colours read in init. onMvPlayingEvent picks one by index and clamps that
     * index to 0..4.
     */
    public int[] gradientColors;
    public MvPlayerPresenter playbackController;
    public StateHolder stateHolder;
    /**
     * One instance per state, built once in init. enterState compares these by identity, so
     * replacing one while it is current defeats the same-state check.
     */
    public FloatingState currentState, alertState, windowState, bottomState, lockScreenState, fullscreenState, hideState;
    public FloatingLayout floatingLayout;
    /**
     * Name of the state saved when an interstitial ad shows. It is restored and set back to null
     * when the ad closes, and null means there is nothing to restore.
     */
    private String lastStateBeforeAd;
    /**
     * Created with the view, so its delayed runnables run on the thread that constructed this
     * window.
     */
    private Handler handler = new Handler();
    private boolean isLocked;
    MVPresenter mvPresenter;
    MVDownloadPresenter downloadPresenter;
    AdPresenter preferenceStore;

    public YouTubePlayerView youtubePlayer;
    private HomeWatcherReceiver homeWatcher;
    private ScreenStateMonitor screenMonitor;
    private PhoneStateListener phoneStateListener;
    /**
     * The name most recently accepted by enterState. onClick and showDownloadTipDelayed read this
     * instead of asking currentState.
     */
    private String currentStateName;

    ConfigPresenter remoteConfig;


    public WebView webView;


    public FloatingVideoWindow(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public FloatingVideoWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Binds and injects the window, wires its clicks, touches and player listeners, and builds the
     * six states. The window starts in "hide", not yet attached.
     */
    public final void init() {
        // Fills the annotated view fields. It must come before the listeners below, which use
        // those views.
        ButterKnife.bind(this);
        ((MainApplication) getContext().getApplicationContext()).appComponent.inject(this);
        EventBusHelper.init();
        // Registers the @Subscribe methods below; release unregisters them.
        EventBusHelper.register(this);

        youtubePlayer = (YouTubePlayerView) findViewById(R.id.youtube_player);
        floatingLayout = (FloatingLayout) findViewById(R.id.floating_player_container);
        lockTipLayout = (RelativeLayout) findViewById(R.id.lock_tip_layout);
        delockTipLayout = (RelativeLayout) findViewById(R.id.delock_tip_layout);
        titleTv = (TextView) findViewById(R.id.bottom_title);
        channelTv = (TextView) findViewById(R.id.bottom_channel);
        titleText = (TextView) findViewById(R.id.video_title);
        bottomLockLayout = (RelativeLayout) findViewById(R.id.bottom_lock_layout);
        downloadIcon = (ImageView) findViewById(R.id.download_bottom);
        downloadPlaceholder = (ImageView) findViewById(R.id.download_placeholder);
        playPauseIcon = (ImageView) findViewById(R.id.lock_play);
        playPauseIconAlt = (ImageView) findViewById(R.id.floating_play);

        gradientColors = new int[]{
                getResources().getColor(R.color.floating_0),
                getResources().getColor(R.color.floating_1),
                getResources().getColor(R.color.floating_2),
                getResources().getColor(R.color.floating_3),
                getResources().getColor(R.color.floating_4)};

        // Every id here is handled in onClick. The container id is also floatingLayout, so the
        // performClick in onPerformClickEvent reaches the same case.
        int[] clickIds = {R.id.youtube_close, R.id.close_im, R.id.video_title_layout, R.id.backSmallWindow,
                R.id.appicon_im, R.id.switch_im, R.id.lock_im, R.id.lock_im_bottom, R.id.backbottom,
                R.id.floating_player_container, R.id.download_bottom};
        for (int id : clickIds) {
            findViewById(id).setOnClickListener(this);
        }
        lockTipLayout.setOnClickListener(new LockTipClickListener(this));
        delockTipLayout.setOnClickListener(new UnlockTipClickListener(this));
        floatingLayout.setOnTouchListener(new PlayerTouchListener(this));

        videoControlView.setup(false);

        // Each state gets this window and the shared playbackController. currentState starts at
        // hideState, so the first real enterState runs hide's onExit.
        hideState = new FloatingStateHide(this, playbackController);
        alertState = new FloatingStateAlert(this, playbackController);
        windowState = new FloatingStateWindow(this, playbackController);
        bottomState = new FloatingStatebottom(this, playbackController);
        lockScreenState = new FloatingStateLockScreen(this, playbackController);
        fullscreenState = new FloatingStateFullScreen(this, playbackController);
        currentState = hideState;
        currentStateName = "hide";

        youtubePlayer.addOrientationListener(new PlayerOrientationListener(this));
        // The player's full screen button drives the fullscreen state; leaving full screen while in
        // it goes back as the back key does.
        youtubePlayer.addFullScreenListener(new FullScreenListener() {
            @Override
            public void onEnterFullScreen() {
                enterState("fullscreen");
            }

            @Override
            public void onExitFullScreen() {
                // Acts only while displayMode is still "fullscreen". If another state change has
                // already replaced fullscreen, leaving full screen does not undo it.
                if ("fullscreen".equals(playbackController.displayMode)) {
                    if (playbackController.hideOnBackground) {
                        showAlert();
                    } else {
                        showWindow();
                    }
                }
            }
        });
        // Sets the switch label and the download badges for whatever playbackController holds at
        // this point.
        updateSwitchText();
        updateDownloadState();
    }

    /**
     * Takes the window off the screen for good: unregisters it and frees the player.
     */
    public final void release() {
        EventBusHelper.init();
        EventBusHelper.unregister(this);
        // Only a view that is still attached can be removed. Removing it triggers
        // onDetachedFromWindow, which drops the receivers and the call listener.
        if (getParent() != null) {
            ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).removeView(this);
        }
        if (youtubePlayer != null) {
            youtubePlayer.release();
        }
    }

    /**
     * Back in the app: a window shown as the small alert returns to the bottom bar, or to the full
     * window it came from.
     */
    public final void show() {
        playbackController.setHideOnBackground(false);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // A state that consumes the event stops normal dispatch; otherwise the child views handle
        // it as usual.
        if (currentState != null && currentState.onTouchEvent(event)) {
            return true;
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        return (currentState != null && currentState.onKeyEvent(event)) || super.dispatchKeyEvent(event);
    }

    /**
     * Accepts "hide", "alert", "window", "bottom", "lockScreen" or "fullscreen"; any other name
     * throws IllegalArgumentException. Apart from "hide", the call is silently ignored unless
     * canDrawOverlays() or isPlayEvenLocked() is true.
     */
    public final void enterState(String stateName) {
        new StringBuilder("enterState:").append(stateName);

        if ("hide".equals(stateName)
                || playbackController.canDrawOverlays() || playbackController.isPlayEvenLocked()) {
            // When the remote flag or developer mode is on, asking for "alert" while
            // isStateCurrent() is false finishes playback instead, and nothing below runs.
            boolean hideOnStop = remoteConfig.remoteConfig.getBoolean("bool_hide_on_out_stopping_app", "configns:firebase")
                    || DeveloperMode.isDeveloperMode2(remoteConfig.preferences);
            if (hideOnStop && "alert".equals(stateName) && !playbackController.isStateCurrent()) {
                playbackController.finishPlayback();
                return;
            }

            // These are written before the name is validated or compared. They therefore change
            // even when the call then throws or returns because that state is already current.
            currentStateName = stateName;
            FirebaseStatistics.logAction("enter_state_" + stateName);
            playbackController.displayMode = stateName;

            FloatingState newState;
            // The orientation lock is cleared for every state and set again only for window and
            // bottom.
            setOrientationLock(false);
            switch (stateName) {
                case "hide":
                    newState = hideState;
                    break;

                case "alert":
                    newState = alertState;
                    break;

                case "window":
                    newState = windowState;
                    setOrientationLock(true);
                    break;

                case "bottom":
                    newState = bottomState;
                    setOrientationLock(true);
                    break;

                case "lockScreen":
                    newState = lockScreenState;
                    break;

                case "fullscreen":
                    newState = fullscreenState;
                    break;

                default:
                    throw new IllegalArgumentException("invalid state:" + stateName);
            }
            // States are compared by identity. Re-entering the current one skips onExit, onEnter
            // and both tips.
            if (currentState == newState) {
                new StringBuilder("already in state ").append(stateName).append(", return!");
                return;
            }

            // The old state exits before the new one enters, and currentState already points at
            // the new state when its onEnter runs.
            FloatingState exitState = currentState;
            if (exitState != null) {
                exitState.onExit();
            }

            time_lock.setVisibility(View.GONE);

            currentState = newState;
            currentState.onEnter();

            // The lock tip shows once, on the first entry into window, and the LOCK_TIP flag in
            // playbackController.prefs keeps it hidden after that. Any other state hides it.
            if(StringUtils.normalize(stateName).equals("window") && !playbackController.prefs.getBoolean("LOCK_TIP", false)){
                lockTipLayout.setVisibility(VISIBLE);
                playbackController.prefs.putBoolean("LOCK_TIP", true);
            }else {
                lockTipLayout.setVisibility(GONE);
            }

            // The same one-time pattern applies to the bottom state's lock tip. It is keyed by
            // DELOCKTIP and also requires isLocked.
            if(isLocked && StringUtils.normalize(stateName).equals("bottom") && !playbackController.prefs.getBoolean("DELOCKTIP", false)){
                ((FloatingStatebottom)bottomState).showLockTip();
                playbackController.prefs.putBoolean("DELOCKTIP", true);
            }else {
                ((FloatingStatebottom)bottomState).hideLockTip();
            }
            // Only schedules a popup when the new state is bottom; the conditions are in
            // showDownloadTipDelayed.
            showDownloadTipDelayed();
        }
    }


    /**
     * Posts an MVPlayEvent carrying the list and index to the bus. The method is static, so
     * callers need no window instance.
     */
    public static void postPlaylistEvent(List<MVEntity> mvList, int playFromIndex) {
        EventBusHelper.init();
        EventBusHelper.post(new MVPlayEvent(mvList, playFromIndex));
    }

    /**
     * Opens the main activity, then moves the player into the bottom state.
     */
    public final void showFromAppIcon() {
        playbackController.openMainActivity(getContext());
        enterState("bottom");
    }

    public final void showWindow() {
        // A RefreshEvent is posted 500 ms later only when the window state is not already current.
        if(!windowState.equals(currentState)) {
            EventBusHelper.init();
            EventBusHelper.postDelayed(new RefreshEvent(), 500);
        }
        enterState("window");
    }

    public final void backToBottom() {
        enterState("bottom");
    }

    public final void showAlert() {
        enterState("alert");
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            // The close buttons and the title bar all end playback.
            case R.id.youtube_close:
            case R.id.close_im:
            case R.id.video_title_layout:
                playbackController.finishPlayback();
                break;

            case R.id.backSmallWindow:
                enterState("alert");
                break;

            case R.id.appicon_im:
                showFromAppIcon();
                break;

            case R.id.switch_im:
                // The audio/video toggle works only when downloads are allowed; otherwise the
                // label is just refreshed. Switching back to video on downloaded media briefly
                // shows the file path held in player_tv.
                if (playbackController.isDownloadingAllowed()) {
                    if (playbackController.audioOnly) {
                        playbackController.setAudioOnly(false);
                        boolean downloaded = playbackController.isCurrentMediaDownloaded();
                        if (downloaded) {
                            flashPlayerText();
                        }
                    } else {
                        playbackController.setAudioOnly(true);
                    }
                    switch_im.setText(getResources().getString(playbackController.audioOnly ? R.string.play_mp3 : R.string.play_mv));
                } else {
                    updateSwitchText();
                }
                break;

            // Both lock buttons enter lockScreen and hide the bottom lock bar.
            case R.id.lock_im:
            case R.id.lock_im_bottom:
                enterState("lockScreen");
                bottomLockLayout.setVisibility(GONE);
                break;

            case R.id.backbottom:
                backToBottom();
                break;

            case R.id.floating_player_container:
                // Tapping the player grows alert or bottom into the window state. In the window
                // state it flashes the file path for downloaded video; in any other case it does
                // nothing.
                if ("alert".equals(currentStateName) || "bottom".equals(currentStateName)) {
                    showWindow();
                } else if ("window".equals(currentStateName)) {
                    boolean downloaded = playbackController.isCurrentMediaDownloaded();
                    if (downloaded && !playbackController.audioOnly) {
                        flashPlayerText();
                    }
                }
                break;

            // A download starts only for a current video that is not downloaded yet. The progress
            // bar replaces the icons only when downloadMv returns true, and updateDownloadState
            // resets them when a DownloadEvent for this video arrives.
            case R.id.download_bottom:
                MVEntity mv = playbackController.currentMv;
                if (entityValidForDownload(mv)) {
                    boolean downloading = downloadPresenter.downloadMv(mv);
                    if (downloading) {
                        ToastUtils.show(getResources().getString(R.string.downloading), getContext());
                        downloadingView.setVisibility(View.VISIBLE);
                        downloadIcon.setVisibility(View.GONE);
                        downloadedIV.setVisibility(GONE);
                    }
                }
                break;

        }
    }

    /**
     * Toggles player_tv: a visible label hides at once, and a hidden one shows and hides itself
     * 5000 ms later. The delayed hide is never cancelled. If the label is shown, hidden and shown
     * again within five seconds, the first timer hides it early.
     */
    private void flashPlayerText() {
        if (player_tv.getVisibility() == View.VISIBLE) {
            player_tv.setVisibility(View.INVISIBLE);
        } else {
            player_tv.setVisibility(View.VISIBLE);
            player_tv.postDelayed(new Runnable() {
                @Override
                public void run() {
                    player_tv.setVisibility(INVISIBLE);
                }
            }, 5 * 1000);
        }
    }

    /**
     * Returns false for a null video or for one already downloaded, so the download button does
     * nothing in either case.
     */
    private boolean entityValidForDownload(MVEntity mv) {
        if (mv == null) {
            return false;
        } else if (playbackController.isCurrentMediaDownloaded()) {
            return false;
        }
        return true;
    }

    @com.squareup.otto.Subscribe
    public void onPerformClickEvent(BackEvent event) {
        floatingLayout.performClick();
    }

    /**
     * Pairs with onDetachedFromWindow. Each attach registers fresh receivers and a call listener,
     * and each detach removes them.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Attaching counts as the app coming to the foreground for playbackController.
        playbackController.onAppForeground();

        homeWatcher = new HomeWatcherReceiver();
        IntentFilter filter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        getContext().getApplicationContext().registerReceiver(homeWatcher, filter);
        // A home key press sets hideOnBackground, which onExitFullScreen and the call listener
        // later read.
        homeWatcher.listener = new HomeWatcherReceiver.HomeKeyListener() {
            @Override
            public void onHomeKeyPressed() {
                playbackController.setHideOnBackground(true);
            }
        };


        screenMonitor = new ScreenStateMonitor(getContext().getApplicationContext());
        // Screen off reports the app as backgrounded. User present, meaning unlock, reports it as
        // foregrounded again.
        screenMonitor.listener = new ScreenStateMonitor.ScreenListener() {
            @Override
            public void onScreenOff() {
                playbackController.onAppBackground();
            }

            @Override
            public void onUserPresent() {
                playbackController.onAppForeground();
            }
        };
        IntentFilter screenFilter = new IntentFilter();
        screenFilter.addAction(Intent.ACTION_SCREEN_ON);
        screenFilter.addAction(Intent.ACTION_SCREEN_OFF);
        screenFilter.addAction(Intent.ACTION_USER_PRESENT);
        // Registered on the monitor's own context, which is the application context, and
        // unregistered on that same context on detach.
        screenMonitor.context.registerReceiver(screenMonitor.receiver, screenFilter);
        PowerManager powerManager = (PowerManager) screenMonitor.context.getSystemService(Context.POWER_SERVICE);
        // a screen that is already off is reported right away
        if (!powerManager.isScreenOn() && screenMonitor.listener != null) {
            screenMonitor.listener.onScreenOff();
        }

        phoneStateListener = new PhoneStateListener() {
            // Lives in this listener instance, so it carries across from the ringing or off-hook
            // event to the later idle event.
            private boolean wasUserPlaying;

            @Override
            public void onCallStateChanged(int state, String phoneNum) {
                super.onCallStateChanged(state, phoneNum);
                new StringBuilder("onCallStateChanged state:").append(state).append(" isUserPlaying:").append(playbackController.isStateCurrent());
                // A ringing or active call stops playback if it was playing and shrinks any
                // visible window to alert. Example: a video plays in the window state and a call
                // rings, so stop() and then showAlert() run. When the call ends with an idle
                // state, resume() runs.
                if (state == TelephonyManager.CALL_STATE_RINGING
                        || state == TelephonyManager.CALL_STATE_OFFHOOK) {
                    wasUserPlaying = playbackController.isStateCurrent();
                    if (wasUserPlaying) {
                        playbackController.stop();
                    }
                    if (currentState != hideState) {
                        if (playbackController.floatingWindow != null) {
                            playbackController.floatingWindow.showAlert();
                        }
                    }
                } else {
                    // Any other state resumes only what the call itself stopped. The flag is then
                    // cleared, so a second idle event does nothing.
                    if (wasUserPlaying) {
                        playbackController.resume();
                        wasUserPlaying = false;
                    }
                    if (currentState != hideState) {
                        // Re-applies the current hideOnBackground value through its setter, so the
                        // setter's effects run again after the call.
                        playbackController.setHideOnBackground(playbackController.hideOnBackground);
                    }
                }
            }
        };
        // Call-state listening is skipped when no telephony service exists.
        TelephonyManager manager = (TelephonyManager) getContext().getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
        if (manager != null) {
            manager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Each block nulls its field so that a later detach does not unregister the same receiver
        // twice.
        if (homeWatcher != null) {
            getContext().getApplicationContext().unregisterReceiver(homeWatcher);
            homeWatcher = null;
        }

        if (screenMonitor != null) {
            screenMonitor.context.unregisterReceiver(screenMonitor.receiver);
            screenMonitor = null;
        }

        if (phoneStateListener != null) {
            TelephonyManager manager = (TelephonyManager) getContext().getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
            if (manager != null) {
                // LISTEN_NONE stops call callbacks to this listener.
                manager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
            }
        }
    }

    @com.squareup.otto.Subscribe
    public void onAdInterstitialEvent(AdInterstitialShowEvent event) {
        new StringBuilder("onAdInterstitialShowEvent event:").append(event).append(" lastState:").append(lastStateBeforeAd);
        // When an ad shows, the current state name is saved and the player hides. When the ad
        // closes, the saved state comes back and playback resumes unless that state was hide. A
        // close with nothing saved is ignored.
        if (event.show) {
            lastStateBeforeAd = currentState.getStateName();
            enterState("hide");
        } else {
            if (StringUtils.isNotEmpty(lastStateBeforeAd)) {
                enterState(lastStateBeforeAd);
                if (!"hide".equals(lastStateBeforeAd) && playbackController.isStateCurrent()) {
                    playbackController.resume();
                }
                lastStateBeforeAd = null;
            }
        }
    }

    @com.squareup.otto.Subscribe
    public void onVisibilityEvent(TextEvent event) {
        // The event text must be one of enterState's names, or enterState throws.
        String stateName = event.text;
        enterState(stateName);
    }

    @com.squareup.otto.Subscribe
    public void onMvPlayingEvent(UserPlayingEvent event) {
        new StringBuilder("onPlayingEvent event:").append(event);
        MVEntity mv = event.mvEntity;
        if (mv != null && mv.getSnippet() != null) {
            // The player view is visible for audio-only, when downloads are not allowed, or when
            // none of isCurrentMediaDownloaded, isCurrentMediaCached and isPlayEvenLocked is true.
            // Otherwise it turns invisible but keeps its space.
            if (playbackController.audioOnly || !playbackController.isDownloadingAllowed() ||
                    (!playbackController.isCurrentMediaDownloaded()
                            && !playbackController.isCurrentMediaCached()
                            && !playbackController.isPlayEvenLocked())) {
                youtubePlayer.setVisibility(View.VISIBLE);
            } else {
                youtubePlayer.setVisibility(View.INVISIBLE);
            }

            titleTv.setText(mv.getSnippet().getTitle());
            channelTv.setText(mv.getSnippet().getChannelTitle());
            titleText.setText(mv.getSnippet().getTitle());
            // Both play/pause buttons show the stop icon while isStateCurrent() is true, and the
            // play icon otherwise.
            if(playbackController.isStateCurrent()){
                playPauseIcon.setImageResource(R.drawable.icon_stop);
                playPauseIconAlt.setImageResource(R.mipmap.icon_stop_1);
            }else {
                playPauseIcon.setImageResource(R.drawable.icon_play);
                playPauseIconAlt.setImageResource(R.mipmap.icon_play_1);
            }

            // The background tint follows the video only when the remote flag or developer mode is
            // on; otherwise the default bg image is used.
            boolean adjustColor = remoteConfig.remoteConfig.getBoolean("bool_adjust_ui_per_playingsong", "configns:firebase")
                    || DeveloperMode.isDeveloperMode2(remoteConfig.preferences);
            if (adjustColor && mv.getSnippet().getThumbnails() != null) {
                SnippetEntity snippet = mv.getSnippet();
                if (snippet != null) {
                    String url = ThumbnailUtils.getThumbnailUrl(snippet.getThumbnails(), false);
                    if (StringUtils.isNotEmpty(url)) {
                        Map<String, Integer> colorCache = ImageLoader.getInstance().swatchColors;
                        // If no swatch colours are cached at all, the background is left
                        // unchanged.
                        if (colorCache != null && !colorCache.isEmpty()) {
                            Integer cachedColor = ImageLoader.getInstance().swatchColors.get(url);
                            int colorIdx;
                            if (cachedColor == null) {
                                // Example: with five colours, a hash of -7 gives 7 % 5 = 2, which
                                // selects floating_2. A hash of Integer.MIN_VALUE stays negative
                                // under Math.abs and gives -3, which the clamp below turns into 0.
                                colorIdx = Math.abs(url.hashCode()) % gradientColors.length;
                                new StringBuilder("random color:").append(colorIdx);
                            } else {
                                // hueBucket maps the cached swatch colour to an index among the
                                // five colours, and the clamp below keeps any result in range.
                                colorIdx = MusicEntityConverter.hueBucket(cachedColor, gradientColors.length);
                                new StringBuilder("choose color:").append(colorIdx);
                            }
                            Drawable background = getBackground();
                            if (colorIdx < 0) {
                                colorIdx = 0;
                            }else if (colorIdx > gradientColors.length - 1) {
                                colorIdx = gradientColors.length - 1;
                            }
                            // Animates from the current solid colour, or from floating_0 when the
                            // background is an image such as bg.
                            if (background instanceof ColorDrawable) {
                                ViewUtils.animateBackgroundColor(this, ((ColorDrawable) background).getColor(), gradientColors[colorIdx]);
                            } else {
                                ViewUtils.animateBackgroundColor(this, getResources().getColor(R.color.floating_0), gradientColors[colorIdx]);
                            }
                        }
                    } else {
                        this.setBackgroundResource(R.mipmap.bg);
                    }
                }
            } else {
                this.setBackgroundResource(R.mipmap.bg);
            }
        }

        // Runs on every event, even without a video. It reports playing only when isStateCurrent()
        // is true and neither isPlayEvenLocked() nor isFmPlaylist() is.
        if (currentState != null) {
            if (playbackController.isStateCurrent() && !playbackController.isPlayEvenLocked() && !playbackController.isFmPlaylist()) {
                currentState.updatePlayingState(true);
            } else {
                currentState.updatePlayingState(false);
            }
        }
    }

    @com.squareup.otto.Subscribe
    public void onPlayerStateEvent(PlayerPlayingEvent event) {
        new StringBuilder("onPlayingEvent event:").append(event);
        // Hides the thumbnail and the path label once isPlaying is set, under the same conditions
        // that make the player view visible in onMvPlayingEvent.
        if (playbackController.isPlaying &&
                (playbackController.audioOnly
                        || !playbackController.isDownloadingAllowed() ||
                        (!playbackController.isCurrentMediaDownloaded()
                                && !playbackController.isCurrentMediaCached()
                                && !playbackController.isPlayEvenLocked()
                        ))) {
            player_im.setVisibility(View.INVISIBLE);
            player_tv.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Loads the high-resolution thumbnail over the player and refreshes the switch. For a
     * downloaded video it puts the file path in player_tv. The label is made visible only when the
     * file cannot be read, in which case the path is prefixed with "NOT FOUND: ". The download
     * badges are refreshed even when mv is null.
     */
    public final void showMvThumbnail(MVEntity mv) {
        if (mv != null && mv.getSnippet() != null && mv.getSnippet().getThumbnails() != null) {
            ImageLoader.getInstance().load(getContext(), ThumbnailUtils.getHighResUrl(mv.getSnippet().getThumbnails(), true), player_im, Priority.HIGH);
            player_im.setVisibility(View.VISIBLE);
            updateSwitchText();
            if (playbackController.isDownloadingAllowed()) {
                boolean downloaded = playbackController.isCurrentMediaDownloaded();
                if (downloaded) {
                    String filePath = downloadPresenter.getFilePathByMvId(mv.getId());
                    if (StringUtils.isNotEmpty(filePath)) {
                        if (!FileUtils.isReadableFile(filePath)) {
                            filePath = "NOT FOUND: " + filePath;
                            player_tv.setVisibility(View.VISIBLE);
                        }
                        player_tv.setText(filePath);
                    }
                }
            }
        }

        updateDownloadState();
    }

    /**
     * Does nothing until both the player and its UI controller exist.
     */
    private void setOrientationLock(boolean lock){
        if(youtubePlayer != null && youtubePlayer.playerUiController != null){
            youtubePlayer.playerUiController.orientationLocked = lock;
        }
    }

    @com.squareup.otto.Subscribe
    public void onDownloadEvent(DownloadEvent event) {
        // Only events for the current video's id refresh the badges. A null current video or a
        // null id is ignored.
        MVEntity mv = playbackController.currentMv;
        if (mv != null && mv.getId() != null && mv.getId().equals(event.entity.getMvEntityId())) {
            updateDownloadState();
        }
    }

    @com.squareup.otto.Subscribe
    public void onRefreshEvent(DismissEvent event) {
        updateDownloadState();
        showDownloadTipDelayed();
        updateSwitchText();
    }

    /**
     * Chooses among four views. The placeholder shows when downloads are not allowed. Otherwise
     * the video's DownloadState selects the download icon, the progress bar or the downloaded
     * mark. With no current video, only the icon is made visible and the other two keep their
     * previous visibility.
     */
    private void updateDownloadState() {
        boolean showDownloadInfo = playbackController.isDownloadingAllowed();
        if (showDownloadInfo) {
            downloadPlaceholder.setVisibility(View.GONE);
            downloadIcon.setVisibility(View.VISIBLE);
            MVEntity mvEntity = playbackController.currentMv;
            if (mvEntity != null) {
                MVDownloadPresenter.DownloadState downloadState = downloadPresenter.getDownloadState(mvEntity.getId());
                // IDLE, DOWNLOADING and DOWNLOADED each set all three views explicitly, so earlier
                // calls leave nothing behind.
                switch (downloadState) {
                    case DOWNLOADED:
                        downloadingView.setVisibility(View.GONE);
                        downloadIcon.setVisibility(View.GONE);
                        downloadedIV.setVisibility(View.VISIBLE);
                    break;
                    case IDLE:
                        downloadIcon.setVisibility(View.VISIBLE);
                        downloadingView.setVisibility(View.GONE);
                        downloadedIV.setVisibility(View.GONE);
                        break;
                    case DOWNLOADING:
                        downloadingView.setVisibility(View.VISIBLE);
                        downloadIcon.setVisibility(View.GONE);
                        downloadedIV.setVisibility(View.GONE);
                        break;
                }
            }
        } else {
            downloadPlaceholder.setVisibility(View.VISIBLE);
            downloadIcon.setVisibility(View.GONE);
            downloadingView.setVisibility(View.GONE);
            downloadedIV.setVisibility(View.GONE);
        }
    }

    /**
     * Shows a one-time download hint popup over the top activity about one second after the bottom
     * state is entered. The icon, state and permission are checked when scheduling.
     * hideOnBackground and the DOWNLOAD_TIP flag are checked when the timer fires; the flag
     * defaults to true and is cleared on first show.
     */
    private void showDownloadTipDelayed() {
        if (downloadIcon != null && downloadIcon.getVisibility() == View.VISIBLE &&
                StringUtils.normalize(currentStateName).equals("bottom") &&
                playbackController.isDownloadingAllowed()) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // The popup is built inside handler's runnable, so it runs on handler's thread
                    // rather than on the new thread.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (playbackController.hideOnBackground) {
                                return;
                            }
                            final Activity activity = MVDownloadPresenter.getTopActivity();
                            if (activity != null && playbackController.prefs.getBoolean("DOWNLOAD_TIP", true)) {
                                playbackController.prefs.putBoolean("DOWNLOAD_TIP", false);
                                LayoutInflater inflater = (LayoutInflater) activity
                                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                View view = inflater.inflate(R.layout.popupwindow_simple, null);
                                TextView textView = (TextView) view.findViewById(R.id.title);
                                textView.setText(activity.getResources().getString(R.string.downloadtips));
                                textView.setBackgroundResource(R.mipmap.popwindow_back);
                                int[] popPos = ViewUtils.calcPopupPosition(FloatingVideoWindow.this, view);
                                final PopupWindow resultWindow = new PopupWindow(view,
                                        LinearLayout.LayoutParams.WRAP_CONTENT,
                                        LinearLayout.LayoutParams.WRAP_CONTENT);
                                view.setOnClickListener(new OnClickListener() {

                                    @Override
                                    public void onClick(View arg0) {
                                        resultWindow.dismiss();
                                    }
                                });
                                // Anchored to the top activity's content view at the offsets
                                // calcPopupPosition computed from this window. Tapping the popup
                                // dismisses it.
                                resultWindow.showAtLocation((View) activity.getWindow().getDecorView().findViewById(android.R.id.content), Gravity.TOP | Gravity.START, popPos[0], popPos[1]);
                            }
                        }
                    }, 1 * 1000);
                }
            }).start();
        }
    }

    /**
     * The label is hidden, with its space kept, when downloads are not allowed. It is enabled,
     * white and shows the current mode when isCurrentMediaDownloaded, isCurrentMediaCached or
     * isPlayEvenLocked is true. Otherwise it is disabled, gray and fixed to the mp3 label.
     */
    private void updateSwitchText() {
        boolean allowDownloading = playbackController.isDownloadingAllowed();
        if (allowDownloading) {
            switch_im.setVisibility(View.VISIBLE);
            if (playbackController.isCurrentMediaDownloaded()
                    || playbackController.isCurrentMediaCached()
                    || playbackController.isPlayEvenLocked()) {
                switch_im.setEnabled(true);
                switch_im.setTextColor(getResources().getColor(R.color.white));
                switch_im.setBackgroundDrawable(getResources().getDrawable(R.drawable.darkgray_whiteborder));
                switch_im.setText(getResources().getString(playbackController.audioOnly ? R.string.play_mp3 : R.string.play_mv));
            } else {
                switch_im.setEnabled(false);
                switch_im.setTextColor(getResources().getColor(R.color.gray));
                switch_im.setBackgroundDrawable(getResources().getDrawable(R.drawable.transparent_whiteborder));
                switch_im.setText(getResources().getString(R.string.play_mp3));
            }
        } else {
            switch_im.setVisibility(View.INVISIBLE);
        }
    }
}
