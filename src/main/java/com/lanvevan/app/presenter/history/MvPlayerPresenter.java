/*
 * Coordinates playback in a floating video window: it holds the playlist, the current item and the
 * position, chooses between a YouTube controller and a local file or cache controller, and
 * delegates commands to a PlayerState object that reports transitions through onStateChanged.
 * initFloatingWindow must run first, because it builds the window, wires both controllers to event
 * handlers that write back into this class's package-private fields, and creates the state; many
 * methods dereference floatingWindow or playerState. Loading an item runs playAt, setCurrentMv,
 * loadAndPlayVideo, determinePlayer and then play. Retry and timeout Runnables queued on the
 * window, plus a Handler-driven sleep countdown, react when playback stalls or time runs out.
 * Changes fan out to listeners, EventBus events and a package-scoped broadcast, and recent-play,
 * collection and menu rows are kept in the database.
 */
package com.lanvevan.app.presenter.history;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.lanvevan.app.R;
import com.lanvevan.app.activity.MainActivity;
import com.lanvevan.app.activity.MainApplication;
import com.lanvevan.app.activity.TimeOffAdActivity;
import com.lanvevan.app.common.CrashFlagManager;
import com.lanvevan.app.common.EventBusHelper;
import com.lanvevan.app.entity.TimeOff;
import com.lanvevan.app.entity.mv.Collection;
import com.lanvevan.app.entity.mv.ContentDetailsEntity;
import com.lanvevan.app.entity.mv.MVEntity;
import com.lanvevan.app.entity.mv.MvPlaylistEntity;
import com.lanvevan.app.entity.mv.SnippetEntity;
import com.lanvevan.app.event.ClickEvent;
import com.lanvevan.app.event.PlayerPlayingEvent;
import com.lanvevan.app.event.TabEvent;
import com.lanvevan.app.event.TextEvent;
import com.lanvevan.app.event.TimedStateEvent;
import com.lanvevan.app.event.UserPlayingEvent;
import com.lanvevan.app.model.Menu;
import com.lanvevan.app.model.dao.CollectionDao;
import com.lanvevan.app.model.db.DBManager;
import com.lanvevan.app.presenter.ConfigPresenter;
import com.lanvevan.app.presenter.MVDownloadPresenter;
import com.lanvevan.app.retrofit.MVRequestInterface;
import com.lanvevan.app.media.LocalPlayer;
import com.lanvevan.app.service.PlaybackController;
import com.lanvevan.app.statistics.PlayStatistics;
import com.lanvevan.app.statistics.EventStatistics;
import com.lanvevan.app.utils.Constants;
import com.lanvevan.app.utils.FileUtils;
import com.lanvevan.app.utils.InstallInfo;
import com.lanvevan.app.utils.MusicEntityConverter;
import com.lanvevan.app.utils.NetworkUtils;
import com.lanvevan.app.utils.ObjectCopier;
import com.lanvevan.app.utils.OverlayPermissionUtils;
import com.lanvevan.app.utils.PreferenceHelper;
import com.lanvevan.app.utils.StringUtils;
import com.lanvevan.app.utils.ThumbnailUtils;
import com.lanvevan.app.utils.UserIdProvider;
import com.lanvevan.app.view.dialog.AlertDialogBuilder;
import com.lanvevan.app.view.dialog.IconDialogBuilder;
import com.lanvevan.app.view.floating.FloatingVideoWindow;
import com.lanvevan.app.view.mv.VideoControlView;

import retrofit2.Retrofit;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MvPlayerPresenter implements PlayerState.StateChangeListener {

    static final String TAG = MvPlayerPresenter.class.getSimpleName();

    /**
     * These are the countdown tick in milliseconds, the wait before the unstarted check logs error
     * 6, and the delay before a buffering replay.
     */
    private static final int COUNTDOWN_INTERVAL = 1000;
    private static final long UNSTARTED_CHECK_DELAY = 10000;
    private static final long BUFFERING_RETRY_DELAY = 3000;

    public Context context;
    public Class<? extends Activity> mainActivityClass;

    /**
     * Stores the collaborators and reads playMode from preferences, using 1 when the key is
     * absent; playNext and playPrevious accept only 1, 2 or 3. It also creates the listener list
     * before handing the instance to the application component for injection.
     */
    public MvPlayerPresenter(Context context, PreferenceHelper prefs, DBManager dbManager, Retrofit retrofit) {
        this.context = context;
        this.prefs = prefs;
        this.db = dbManager;
        this.retrofit = retrofit;

        playMode = prefs.getInt("B0F499FC0F9287EA82135C1C4F18196B", 1);
        listeners = new ArrayList<>();

        ((MainApplication) context.getApplicationContext()).appComponent.inject(this);
    }

    public interface PlaybackListener {
        void onStateUpdate();
    }

    public PlaybackController youtubePlayer; //youtube
    public PlaybackController localPlayer; //mp3
    /**
     * Holds whichever controller determinePlayer last chose. Both event handlers drop callbacks
     * from the other controller, and the retry tasks act only while this is the YouTube
     * controller.
     */
    public PlaybackController activePlayer;
    /**
     * YouTube redirect dialogs are shown only when this listener is an Activity.
     */
    public PlaybackListener owner;
    public VideoControlView controlView; //main
    public VideoControlView fmControlView; //fm
    public FloatingVideoWindow floatingWindow;
    /**
     * Set when onAppBackground runs; onAppForeground resumes playback only if this flag and
     * pendingResume are both set.
     */
    public boolean inBackground;
    public boolean hideOnBackground; //后台播放
    /**
     * Written by both event handlers from raw player callbacks. isStateCurrent instead asks the
     * state machine, and the two values travel in different events.
     */
    public boolean isPlaying;
    public boolean audioOnly;
    /**
     * A private copy made in setPlaylist and edited in place by addToNext and addToPlaylist;
     * playPosition indexes into it.
     */
    public List<MVEntity> playlist;
    public List<PlaybackListener> listeners;
    public List<TimeOff> timeOffList;

    public String playlistType = "";
    public String displayMode = "";
    /**
     * Passed to every play call; nothing in this class changes it.
     */
    private String quality = "small";

    public MVEntity currentMv;
    /**
     * Seconds into the current item. Both event handlers update it, it is reset to 0 when a new
     * item is set, and play calls start from it.
     */
    int currentPosition;

    public PreferenceHelper prefs;
    public DBManager db;
    public int playMode;

    private boolean initialized;
    private boolean pendingResume;
    private boolean permissionLogged = false;
    private boolean permissionDialogShown;

    MVDownloadPresenter downloadManager;
    Retrofit retrofit;

    /**
     * Index of the current item in playlist. It is -1 after setPlaylist with an item that is not
     * in the list, and playAt turns that into the last index.
     */
    private int playPosition;
    /**
     * Zeroed by resetRetryAction and logged by the unstarted task and the YouTube handler.
     */
    int unstartCount = 0;

    /**
     * Bound to the constructing thread's Looper. In this class it runs only the sleep countdown
     * and its delayed finishPlayback; the retry tasks use the floating window's queue instead.
     */
    Handler handler = new Handler();

    private boolean timeOffActive;
    /**
     * Seconds left on the sleep timer, lowered by one on each tick.
     */
    long remainingSeconds;
    /**
     * The last item played outside the floating_related playlist, exposed through getLastMainMvId.
     */
    private MVEntity lastMainMv;

    /**
     * Non-null while a redirect dialog is open, so repeated redirects do not stack dialogs; the
     * dialog's dismiss listener clears it.
     */
    AlertDialogBuilder youtubeDialog;

    /**
     * Called by the state machine on each transition. It records the exit and enter class names in
     * the crash flag log, skipping whichever side is null.
     */
    @Override
    public final void onStateChanged(PlayerState newState) {
        PlayerState oldState = this.playerState;
        this.playerState = newState;
        if (oldState != null) {
            CrashFlagManager.getInstance().log("ExitPlayerState:" + oldState.getClass().getSimpleName());
        }
        if (this.playerState != null) {
            CrashFlagManager.getInstance().log("EnterPlayerState:" + this.playerState.getClass().getSimpleName());
        }
    }

    /**
     * reset, stop, resume, previous, next and finishPlayback delegate to this object, and both
     * event handlers forward player callbacks to it.
     */
    public PlayerState playerState;

    /**
     * Advances playPosition by one, wrapping past the end, then loads that item; with five items
     * at index 4, the next index is 0. The three valid modes all step the same way here, any other
     * mode throws IllegalArgumentException, and a null or empty playlist does nothing.
     */
    final void playNext() {
        new StringBuilder("playNext mode:").append(playMode);
        if (playlist == null || playlist.isEmpty()) {
            return;
        }
        int oldPosition = playPosition;

        switch (playMode) {
            case 1:
            case 2:
                playPosition++;
                if (playPosition > playlist.size() - 1) {
                    playPosition = 0;
                }
                break;
            case 3:
                playPosition++;
                if (playPosition > playlist.size() - 1) {
                    playPosition = 0;
                }
                break;
            default:
                throw new IllegalArgumentException("invalid mode:" + playMode);
        }
        // Passing -1 keeps the playPosition just chosen, and oldPosition is handed on to the
        // playlist event.
        playAt(-1, oldPosition);
    }

    /**
     * Mirrors playNext: it steps back by one and wraps from 0 to the last index, so with five
     * items index 0 goes to 4.
     */
    final void playPrevious() {
        new StringBuilder("playPrevious mode:").append(playMode);
        if (playlist == null || playlist.isEmpty()) {
            return;
        }
        int oldPosition = playPosition;

        switch (playMode) {
            case 1:
            case 2:
                playPosition--;
                if (playPosition < 0) {
                    playPosition = playlist.size() - 1;
                }
                break;
            case 3:
                playPosition--;
                if (playPosition < 0) {
                    playPosition = playlist.size() - 1;
                }
                break;
            default:
                throw new IllegalArgumentException("invalid mode:" + playMode);
        }
        playAt(-1, oldPosition);
    }

    /**
     * An index of -1 keeps playPosition. Any out-of-range position is pulled back: at or past the
     * end becomes 0, and below 0 becomes the last index. audioOnly is cleared so the new item may
     * use the local controller, and a playlist event is posted only when oldPosition is not -1.
     */
    final void playAt(int index, int oldPosition) {
        if (playlist == null || playlist.size() == 0) {
            return;
        }
        if (index != -1) {
            playPosition = index;
        }

        if (playPosition >= playlist.size()) {
            playPosition = 0;
        }

        if (playPosition < 0) {
            playPosition = playlist.size() - 1;
        }

        audioOnly = false;
        setCurrentMv(playlist.get(playPosition));
        loadAndPlayVideo();

        if (oldPosition != -1) {
            FloatingVideoWindow.postPlaylistEvent(playlist, oldPosition);
        }
    }

    /**
     * Starts the current item on the controller chosen by determinePlayer, then updates the views,
     * the statistics, the server's played report and the recent-play menu. It returns without
     * playing when there is no window or no item. Without overlay permission it stops, unless
     * play-even-locked is on. When offline, it shows a network error toast and returns if the item
     * is not a readable download or audio-only is set.
     */
    private void loadAndPlayVideo() {
        if (floatingWindow == null) {
            return;
        }

        Context context = floatingWindow.getContext();
        if (!canDrawOverlays() && !isPlayEvenLocked()) {
            stop();
            return;
        }
        if (!isCurrentMediaDownloaded() || audioOnly) {
            boolean network = NetworkUtils.isNetworkAvailable(context);
            new StringBuilder("show floating window, isShowing:")
                    .append(isFloatingShowing())
                    .append(" network:").append(network);

            if (!network) {
                Toast.makeText(context, R.string.mv_search_network_error, Toast.LENGTH_SHORT).show();
                return;
            }
        }

        if (currentMv == null) {
            return;
        }
        // When the window is not meant to be hidden, setHideOnBackground(false) re-applies the
        // visible window mode.
        if (!hideOnBackground) {
            setHideOnBackground(hideOnBackground);
        }

        new StringBuilder("loadVideo at mPlayPosition:").append(playPosition);
        // Only one load timeout is pending at a time. While offline none is armed, so no error 7
        // is logged for a load that cannot reach the network.
        floatingWindow.removeCallbacks(loadTimeoutTask);
        if (NetworkUtils.isNetworkAvailable(floatingWindow.getContext())) {
            floatingWindow.postDelayed(loadTimeoutTask, 3000);
        }
        PlaybackController player = determinePlayer();
        player.play(currentMv, currentPosition, quality);
        player.getState();

        PlayStatistics.logPlayStart();

        onPlayingStatusChanged();

        // When the item carries a duration string, it is parsed to seconds and shown at once; the
        // controllers' own duration callbacks can replace it later.
        ContentDetailsEntity details = currentMv.getContentDetails();
        if (details != null) {
            String duration = details.getDuration();
            if (!TextUtils.isEmpty(duration)) {
                int durationInSec = MusicEntityConverter.parseDurationSeconds(duration);
                new StringBuilder("handleLoadVideo:").append(durationInSec);
                setDuration(durationInSec);
            }
        }
        if (controlView != null) {
            controlView.setPaused(false);
            controlView.setProgress(currentPosition);
        }
        if (fmControlView != null && isFmPlaylist()) {
            fmControlView.setPaused(false);
            fmControlView.setProgress(currentPosition);
        }

        List<String> data = new ArrayList<>();
        data.add(currentMv.getId());

        // Reports this single item id as played, together with the user id and the config cache
        // key; ReportPlayedCallback only logs the outcome.
        retrofit.create(MVRequestInterface.class).reportPlayed(
                UserIdProvider.getUserId(prefs),
                ConfigPresenter.getCacheKey(),
                data).enqueue(new ReportPlayedCallback(this));

        // A copy is stored so the recent-play row can take the recent menu's id, a cleared key and
        // an order index without touching currentMv. Nothing is stored when the menu with id
        // Constants.zeroLong is missing.
        MVEntity recentMv = new MVEntity();
        ObjectCopier.copyProperties(currentMv, recentMv);
        Menu menu = db.getMenuById(Constants.zeroLong);
        if (menu != null) {
            recentMv.setMenuId(Constants.zeroLong);
            recentMv.setKeyId(null);
            // The order index is the row count before insertion, so with three rows the new one
            // gets "3"; the count is read again after insertion for the menu.
            recentMv.setOrderIndex("" + db.getMvCountByMenuId(Constants.zeroLong));
            db.insertPlayMv(recentMv);

            SnippetEntity snippetEntity = recentMv.getSnippet();
            if (snippetEntity != null) {
                String thumbnail = ThumbnailUtils.getThumbnailUrl(snippetEntity.getThumbnails(), false);
                if (StringUtils.isNotEmpty(thumbnail)) {
                    menu.setIcon(thumbnail);
                }
            }
            menu.setCount(db.getMvCountByMenuId(Constants.zeroLong));
            db.updateMenu(menu);

            EventBusHelper.init();
            EventBusHelper.post(new ClickEvent());
        }
    }

    /**
     * Replays the current item from currentPosition three seconds after
     * restartBufferingRetryAction. It acts only while the window is visible or play-even-locked is
     * on, and only while YouTube is active. determinePlayer runs again, so a download or cache
     * that became available switches playback to the local controller, and in that case
     * pauseBothPlayers runs first.
     */
    Runnable bufferRetryTask = new Runnable() {
        @Override
        public void run() {
            boolean isShowing = isFloatingShowing() || isPlayEvenLocked();
            new StringBuilder("buffering retrying, isShowing:").append(isShowing);

            if (isShowing && activePlayer == youtubePlayer) {
                PlaybackController player = determinePlayer();
                if (player == localPlayer) {
                    pauseBothPlayers();
                }
                System.gc();

                player.play(currentMv, currentPosition, quality);

            }
        }
    };

    /**
     * Fires after restartUnstartedRetry's delay and, unlike the buffering retry, needs the window
     * actually visible. If the item can now play locally, it is replayed on the local controller;
     * otherwise playNext is called on the YouTube controller.
     */
    Runnable unstartedRetryTask = new Runnable() {
        @Override
        public void run() {
            boolean isShowing = isFloatingShowing();
            new StringBuilder("unstarted retrying, isShowing:").append(isShowing);

            if (isShowing && activePlayer == youtubePlayer) {
                PlaybackController player = determinePlayer();
                if (player == localPlayer) {
                    pauseBothPlayers();

                    player.play(currentMv, currentPosition, quality);
                } else {
                    player.playNext();
                }
            }
        }
    };

    /**
     * Posted ten seconds after restartUnstartedAction; it records play error 6 through
     * PlayStatistics.
     */
    Runnable unstartTask = new Runnable() {
        @Override
        public void run() {
            PlaybackController player = youtubePlayer;
            player.isPlaying();
            player.isPaused();

            MVEntity mv = currentMv;

            String playlistType = MvPlayerPresenter.this.playlistType;
            new StringBuilder("unstartCount:").append(unstartCount);
            PlayStatistics.logPlayError(6);
        }
    };

    /**
     * Armed for three seconds by loadAndPlayVideo and cancelled by handled player callbacks, so it
     * fires when no such callback arrives in time. It records play error 7 and restarts the local
     * controller if that one is active.
     */
    private Runnable loadTimeoutTask = new Runnable() {
        @Override
        public void run() {
            PlaybackController player = activePlayer;
            player.getState();
            player.isPlaying();
            player.isPaused();

            MVEntity mv = currentMv;

            String playlistType = MvPlayerPresenter.this.playlistType;
            PlayStatistics.logPlayError(7);
            if (activePlayer == localPlayer) {
                localPlayer.play(currentMv, currentPosition, quality);
            }
        }
    };

    /**
     * Removing before posting keeps at most one unstarted retry queued. Like the other retry
     * helpers, it requires floatingWindow.
     */
    final void restartUnstartedRetry(long millis) {
        new StringBuilder("restartUnstartedRetryAction: ").append(millis);
        floatingWindow.removeCallbacks(unstartedRetryTask);
        floatingWindow.postDelayed(unstartedRetryTask, millis);
    }

    /**
     * Re-arms the unstarted check, which logs play error 6 if the item has still not played.
     */
    final void restartUnstartedAction() {
        floatingWindow.removeCallbacks(unstartTask);
        floatingWindow.postDelayed(unstartTask, UNSTARTED_CHECK_DELAY);
    }

    /**
     * Playback started: the unstarted count and every pending retry are cleared.
     */
    final void resetRetryAction() {
        unstartCount = 0;
        floatingWindow.removeCallbacks(unstartTask);
        floatingWindow.removeCallbacks(unstartedRetryTask);
        floatingWindow.removeCallbacks(bufferRetryTask);
    }

    /**
     * Re-arms the replay of an item that stopped while playback was wanted.
     */
    final void restartBufferingRetryAction() {
        floatingWindow.removeCallbacks(bufferRetryTask);
        floatingWindow.postDelayed(bufferRetryTask, BUFFERING_RETRY_DELAY);
    }

    /**
     * Called first by nearly every handled callback in both event handlers; it requires
     * floatingWindow.
     */
    final void cancelLoadTimeout() {
        floatingWindow.removeCallbacks(loadTimeoutTask);
    }

    /**
     * Sends the current state to the listeners on the window's thread, in a UserPlayingEvent and
     * in the package broadcast. It then records in CrashFlagManager whether isStateCurrent holds,
     * and saveFlag(false) runs only while it does.
     */
    final void onPlayingStatusChanged() {
        notifyListeners();

        postPlayStateEvent();
        sendUpdateBroadcast();

        CrashFlagManager crashFlagManager = CrashFlagManager.getInstance();
        boolean isPlaying = isStateCurrent();
        new StringBuilder("playingStatusChanged(): ").append(isPlaying);
        crashFlagManager.isPlaying = isPlaying;
        if (isPlaying) {
            crashFlagManager.isPlaying = isPlaying;
            crashFlagManager.saveFlag(false);
        }
    }

    /**
     * Carries the isPlaying field set by player callbacks, whereas postPlayStateEvent carries
     * isStateCurrent. Both send playPosition, the item id (null without an item) and the FM flag.
     */
    final void postPlayingEvent() {
        String mvId = null;
        if (currentMv != null) {
            mvId = currentMv.getId();
        }
        EventBusHelper.init();
        EventBusHelper.post(
                new PlayerPlayingEvent(playPosition, mvId, isPlaying, isFmPlaylist(), currentMv));
    }

    public final void postPlayStateEvent() {
        String mvId = null;
        if (currentMv != null) {
            mvId = currentMv.getId();
        }
        EventBusHelper.init();
        EventBusHelper.post(
                new UserPlayingEvent(playPosition, mvId, isStateCurrent(), isFmPlaylist(), currentMv));
    }

    /**
     * setPackage limits the broadcast to this app's own package; nothing is sent without a window
     * or its context.
     */
    private void sendUpdateBroadcast() {
        if (floatingWindow == null || floatingWindow.getContext() == null) {
            return;
        }
        Intent intent = new Intent("com.lanvevan.app.update");
        intent.setPackage(floatingWindow.getContext().getPackageName());
        floatingWindow.getContext().sendBroadcast(intent);
    }

    /**
     * True only when the state machine currently holds the BufferingPlaybackPresenter singleton,
     * compared with equals.
     */
    public final boolean isStateCurrent() {
        return BufferingPlaybackPresenter.getInstance().equals(playerState);
    }

    /**
     * Pauses the views and controllers and notifies listeners. When downloads are allowed and the
     * current item is a readable download, the window also shows its thumbnail.
     */
    final void onActivityPause() {
        inBackground = false;

        if (controlView != null) {
            controlView.setPaused(true);
        }
        if (fmControlView != null && isFmPlaylist()) {
            fmControlView.setPaused(true);
        }
        pauseBothPlayers();
        onPlayingStatusChanged();

        if (isDownloadingAllowed() && isCurrentMediaDownloaded()) {
            floatingWindow.showMvThumbnail(currentMv);
        }
    }

    /**
     * Stops without overlay permission, unless play-even-locked is on. A local download is
     * reloaded through loadAndPlayVideo from currentPosition; otherwise the active controller's
     * playNext is called and the views are unpaused.
     */
    final void onActivityResume() {
        inBackground = false;

        if (floatingWindow == null) {
            return;
        }
        if (!canDrawOverlays() && !isPlayEvenLocked()) {
            stop();
        } else {
            if (isDownloadingAllowed() && isCurrentMediaDownloaded()) {
                floatingWindow.showMvThumbnail(currentMv);
                loadAndPlayVideo();
            } else {
                activePlayer.playNext();
                if (controlView != null) {
                    controlView.setPaused(false);
                }
                if (fmControlView != null && isFmPlaylist()) {
                    fmControlView.setPaused(false);
                }
                onPlayingStatusChanged();
            }
        }
    }

    /**
     * Requires floatingWindow. A null item keeps currentMv and its position, which lets
     * setAudioOnly reload the same item; a new item restarts at 0. lastMainMv is left alone while
     * the floating_related list plays.
     */
    private void setCurrentMv(MVEntity mv) {
        pauseBothPlayers();

        if (mv != null) {
            this.currentMv = mv;
            this.currentPosition = 0;
        }

        floatingWindow.showMvThumbnail(currentMv);
        if (!"floating_related".equals(playlistType)) {
            lastMainMv = currentMv;
        }
    }

    /**
     * Reloads the current item from its position. Audio-only forces the YouTube controller in
     * determinePlayer and requires network in loadAndPlayVideo.
     */
    public final void setAudioOnly(boolean audioOnly) {
        this.audioOnly = audioOnly;
        setCurrentMv(null);
        loadAndPlayVideo();
    }

    /**
     * Runs once until initialized is cleared. A window that is still showing survives together
     * with its state; otherwise the window is released and rebuilt, both controllers get event
     * handlers, and a new state is created and entered. The control views are always cleared, so
     * callers must set them again afterwards.
     */
    public final void initFloatingWindow(Activity activity) {
        if (!initialized) {
            String t = TAG + ".init";

            new StringBuilder("init mFloatingView: ").append(floatingWindow)
                    .append(", state: ").append(playerState);

            //dispose old one
            new StringBuilder("release mFloatingView:").append(floatingWindow)
                    .append(" isShowing:").append(isFloatingShowing());
            if (floatingWindow != null && !isFloatingShowing()) {
                floatingWindow.release();
                floatingWindow = null;
                playerState = null;
            }
            controlView = null;
            fmControlView = null;

            //init view
            if (floatingWindow == null) {
                // Without overlay permission, the window is inflated from the activity when one is
                // given; otherwise it is inflated from the presenter's context.
                if (!canDrawOverlays() && activity != null) {
                    floatingWindow = (FloatingVideoWindow)
                            LayoutInflater.from(activity).inflate(R.layout.floating_video_window, null);
                } else {
                    floatingWindow = (FloatingVideoWindow)
                            LayoutInflater.from(context).inflate(R.layout.floating_video_window, null);
                }
                floatingWindow.init();
                youtubePlayer = floatingWindow.youtubePlayer;
                youtubePlayer.setListener(new YouTubePlayerEventHandler(this));
                activePlayer = youtubePlayer;
            }
            // The local controller is created once and kept across window rebuilds.
            if (localPlayer == null) {
                localPlayer = new LocalPlayer(downloadManager);
                localPlayer.setListener(new LocalPlayerEventHandler(this));
            }

            //init state
            if (playerState == null) {
                // A new state is created only when none exists, either at first use or after the
                // old window was released.
                playerState = PlayerState.create(this, this);
                playerState.enter();
            }

            initialized = true;

            t = TAG + ".init";
        }
    }

    /**
     * When the window is not showing, it is shown if overlay permission exists or the permission
     * dialog was already shown once. Otherwise the permission dialog is shown and the method
     * returns early, skipping removeAll. The permission result is logged once per presenter for
     * new installs. With removeAll, the state is reset afterwards.
     */
    public final void showFloatingWindow(final Activity activity, boolean removeAll) {
        boolean minusOneDay = InstallInfo.isNewInstall(activity);
        if (!isFloatingShowing()) {
            boolean alertPermission = canDrawOverlays();
            if (minusOneDay && !permissionLogged) {
                PlayStatistics.logOverlayPermission(alertPermission);
                permissionLogged = true;
            }

            if (alertPermission || permissionDialogShown) {
                // Without permission but with play-even-locked on, a window built on the
                // presenter's context is rebuilt from the activity before it is shown.
                if (!alertPermission && isPlayEvenLocked()) {
                    boolean sameContext = floatingWindow.getContext() == context;
                    if (sameContext) {
                        initialized = false;
                        initFloatingWindow(activity);
                    }
                }
                floatingWindow.backToBottom();
            } else {
                EventStatistics.logEvent("show_permission_dialog");
                IconDialogBuilder iconDialogBuilder = new IconDialogBuilder(activity);
                iconDialogBuilder.create();
                String msg = activity.getResources().getString(R.string.openFlow);
                iconDialogBuilder.setMessage(msg);

                String positive = activity.getResources().getString(R.string.positive);
                iconDialogBuilder.setPositiveButton(positive, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventStatistics.logEvent("confirm_permission_dialog");
                        try {
                            // Opens the system overlay-permission screen for this package with
                            // request code 100; if it cannot be started, the failure is only
                            // logged.
                            Intent itPermission = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + activity.getPackageName()));
                            activity.startActivityForResult(itPermission, 100);
                        } catch (Exception e) {
                            EventStatistics.logEvent("permissions_jump_fail");
                        }
                    }
                });
                // Set before the dialog is shown, so later calls show the window instead of asking
                // again.
                permissionDialogShown = true;
                iconDialogBuilder.show();
                return;
            }
        }
        if (removeAll) {
            reset();
        }
    }

    /**
     * For example, SDK 28 with isMiui false and permission granted gives 2038, SDK 24 gives 2002,
     * and SDK 22 with isMiui false gives 2005. Any device without overlay permission gets
     * TYPE_APPLICATION.
     */
    public final int getWindowType() {
        boolean platformBelow6 = Build.VERSION.SDK_INT <= 22;
        boolean usePrePermission = !OverlayPermissionUtils.isMiui() && platformBelow6;
        int windowType = usePrePermission ? 2005 : (Build.VERSION.SDK_INT < 26) ? 2002 : 2038;

        boolean alertPermission = canDrawOverlays();
        if (!alertPermission) {
            windowType = WindowManager.LayoutParams.TYPE_APPLICATION;
        }
        return windowType;
    }

    /**
     * OverlayPermissionUtils decides when isMiui is true. Other devices at SDK 22 or lower count
     * as permitted, and newer ones ask Settings.canDrawOverlays.
     */
    public final boolean canDrawOverlays() {
        if (OverlayPermissionUtils.isMiui()) {
            return OverlayPermissionUtils.canDrawOverlays(context);
        }
        if (Build.VERSION.SDK_INT <= 22) {
            return true;
        }
        return Settings.canDrawOverlays(context);
    }

    /**
     * Both this method and isPlayEvenLocked read the same PLAY_EVEN_LOCKED preference, which
     * defaults to false.
     */
    public final boolean isEvenLockedAllowed() {
        return prefs.getBoolean("PLAY_EVEN_LOCKED", false);
    }

    public final boolean isPlayEvenLocked() {
        return prefs.getBoolean("PLAY_EVEN_LOCKED", false);
    }

    public final boolean isDownloadingAllowed() {
        return prefs.getBoolean("PLAY_ALLOW_DOWNLOADING_MUSIC", false);
    }

    /**
     * Unless play-even-locked is on, pauses the controllers and views and posts both playing
     * events. The window enters its hide state either way.
     */
    final void onPlaybackHidden() {
        if (!isPlayEvenLocked()) {
            pauseBothPlayers();

            if (controlView != null) {
                controlView.setPaused(true);
            }
            if (fmControlView != null && isFmPlaylist()) {
                fmControlView.setPaused(true);
            }
            notifyListeners();
            postPlayStateEvent();
            postPlayingEvent();
        }

        if (floatingWindow != null) {
            floatingWindow.enterState("hide");
        }
    }

    /**
     * Posts to the window's message queue so the listeners run on the view's thread; nothing is
     * posted before a window exists.
     */
    private void notifyListeners() {
        if (floatingWindow == null) {
            return;
        }
        floatingWindow.post(new Runnable() {
            @Override
            public void run() {
                String mvId = null;
                if (currentMv != null) {
                    mvId = currentMv.getId();
                }
                for (PlaybackListener listener : listeners) {
                    listener.onStateUpdate();
                }
            }
        });
    }

    /**
     * Calls playPrevious on each controller that exists. The null checks cover calls made before
     * initFloatingWindow created the controllers.
     */
    private void pauseBothPlayers() {
        if (localPlayer != null) {
            localPlayer.playPrevious();
        }
        if (youtubePlayer != null) {
            youtubePlayer.playPrevious();
        }
    }

    //判断播放器
    private PlaybackController determinePlayer() {
        // Chooses the local controller only when audio-only is off, downloads are allowed and the
        // item is a readable download or in the media cache; otherwise it chooses YouTube. The
        // choice is stored in activePlayer so the event handlers follow it. Checking the cache may
        // start caching this item or the next one.
        activePlayer = youtubePlayer;
        if (!audioOnly && isDownloadingAllowed()) {
            if (isCurrentMediaDownloaded() || isCurrentMediaCached()) {
                activePlayer = localPlayer;
            }
        }
        new StringBuilder("determinePlayer: ").append(activePlayer);
        return activePlayer;
    }

    public final boolean isFloatingShowing() {
        return floatingWindow != null
                && floatingWindow.getParent() != null
                && floatingWindow.getVisibility() == View.VISIBLE;
    }

    /**
     * Needs both a DOWNLOADED state and a readable file at the recorded path, so a deleted file
     * counts as not downloaded.
     */
    public final boolean isCurrentMediaDownloaded() {
        boolean mediaInLocal = false;
        if (currentMv != null) {
            if (MVDownloadPresenter.DownloadState.DOWNLOADED == downloadManager.getDownloadState(currentMv.getId())
                    && FileUtils.isReadableFile(downloadManager.getFilePathByMvId(currentMv.getId()))) {
                mediaInLocal = true;
            }
        }
        new StringBuilder("isCurrentMediaInLocal: ").append(mediaInLocal);
        return mediaInLocal;
    }

    /**
     * Only items with a cache URL in their snippet are checked, and the loader's c result is the
     * answer. When it is true, the next item is pre-cached. When it is false and a also returns
     * false, a caching request starts with an MvCacheCallback, which pre-caches the next item once
     * this one reaches 100.
     */
    public final boolean isCurrentMediaCached() {
        boolean mediaCached = false;
        if (currentMv != null
                && currentMv.getSnippet() != null
                && StringUtils.isNotEmpty(currentMv.getSnippet().getCache())) {
            String mp3CacheURL = currentMv.getSnippet().getCache();
            mediaCached = com.vincan.medialoader.b_2.a(context).c(mp3CacheURL);
            boolean isCaching = com.vincan.medialoader.b_2.a(context).a(mp3CacheURL);

            if (mediaCached) {
                preCacheNextMv();
            } else {
                if (!isCaching) {
                    new StringBuilder("cacheCurrentMV start: ").append(mp3CacheURL);
                    com.vincan.medialoader.b_2.a(context).a(new com.vincan.medialoader.b_2.a_2(mp3CacheURL),
                            new MvCacheCallback(this, mp3CacheURL));
                }
            }
        }
        new StringBuilder("isCurrentMediaExistingMp3Online: ").append(mediaCached);
        return mediaCached;
    }

    /**
     * The next index wraps to 0 past the end, so with three items at index 2 it is 0, and a
     * playPosition of -1 gives 0. A caching request starts only when the loader's c and a both
     * return false for the next item's cache URL; on error, its callback passes the URL to b.
     */
    final void preCacheNextMv() {
        if (playlist != null && playlist.size() > 0) {
            int nextIndex = playPosition + 1;
            if (nextIndex >= playlist.size()) {
                nextIndex = 0;
            } else if (nextIndex < 0) {
                nextIndex = playlist.size() - 1;
            }
            MVEntity nextMv = playlist.get(nextIndex);
            if (nextMv != null
                    && nextMv.getSnippet() != null
                    && StringUtils.isNotEmpty(nextMv.getSnippet().getCache())) {
                final String nextMvCacheURL = nextMv.getSnippet().getCache();
                boolean isCached = com.vincan.medialoader.b_2.a(context).c(nextMvCacheURL);
                boolean isCaching = com.vincan.medialoader.b_2.a(context).a(nextMvCacheURL);

                if (isCached) {
                    new StringBuilder("preCacheNextMV already cached: ").append(nextMvCacheURL);
                } else {
                    if (!isCaching) {
                        new StringBuilder("preCacheNextMV start: ").append(nextMvCacheURL);
                        com.vincan.medialoader.b_2.a(context).a(
                                new com.vincan.medialoader.b_2.a_2(nextMvCacheURL),
                                new com.vincan.medialoader.c.a_2() {
                                    @Override
                                    public void a(String url, File cacheFile, int percent) {
                                        if (percent == 100 && nextMvCacheURL.equals(url)) {
                                            new StringBuilder("preCacheNextMV finished: ").append(nextMvCacheURL);
                                        }
                                    }

                                    @Override
                                    public void a(Throwable error) {
                                        com.vincan.medialoader.b_2.a(context).b(nextMvCacheURL);
                                    }
                                });
                    }
                }
            }
        }
    }

    /**
     * Always stores the flag, but repositions the window only when it is visible, the mode is not
     * lockScreen, and the device has overlay permission or play-even-locked is off. Hiding shows
     * the alert form; otherwise window mode shows the window and any other mode sends it to the
     * bottom.
     */
    public final void setHideOnBackground(boolean hide) {
        this.hideOnBackground = hide;
        String mode = StringUtils.nullToEmpty(displayMode);
        boolean isNotLockScreen = !mode.equals("lockScreen");
        boolean canDrawOverlays = canDrawOverlays();
        boolean isPlayEvenLocked = isPlayEvenLocked();
        boolean isShowing = isFloatingShowing();

        if (isNotLockScreen && (canDrawOverlays || !isPlayEvenLocked) && isShowing) {
            if (hide) {
                floatingWindow.showAlert();
            } else {
                mode = StringUtils.nullToEmpty(displayMode);
                boolean isWindow = mode.equals("window");
                if (isWindow) {
                    floatingWindow.showWindow();
                } else {
                    floatingWindow.backToBottom();
                }
            }
        }
    }

    /**
     * Public task that, when run, switches a visible window into its alert form.
     */
    public Runnable showBottomTask = new Runnable() {
        @Override
        public void run() {
            new StringBuilder("mSetBottomAction showing:").append(isFloatingShowing());
            if (isFloatingShowing()) {
                setHideOnBackground(true);
            }
        }
    };

    /**
     * Copies the list, takes the chosen item's index (-1 if absent), pauses the FM view when
     * leaving an fm list, and sets the item without starting playback. playlistType is set before
     * setCurrentMv so that lastMainMv follows the new type.
     */
    public final void setPlaylist(List<MVEntity> mvlist, MVEntity mv, String type) {
        new StringBuilder("setPlaylist type:").append(type);
        int oldPosition = playPosition;
        playlist = new ArrayList<>(mvlist);

        this.playPosition = playlist.indexOf(mv);
        boolean isFm = "fm".equals(type);

        if (isFmPlaylist() && !isFm && fmControlView != null) {
            fmControlView.setPaused(true);
        }
        playlistType = type;
        setCurrentMv(mv);

        FloatingVideoWindow.postPlaylistEvent(playlist, oldPosition);
    }

    /**
     * Inserts only when db.getMenu finds no match, and returns whether it inserted. With the
     * OUTOFRANGE preference set, the menu first gets the current time in milliseconds as its id.
     */
    public final boolean insertMenuIfAbsent(Menu menu) {
        Menu temp = db.getMenu(menu);
        boolean inserted = false;
        if (temp == null) {
            if (prefs.getBoolean("OUTOFRANGE", false)) {
                menu.setMenuId(System.currentTimeMillis());
            }
            db.getMenuDao().insertOrReplace(menu);
            inserted = true;
        }
        return inserted;
    }

    /**
     * Replaces any running countdown: it posts the full time in seconds, then ticks once a second.
     * timeOffActive keeps its old value until the first tick, so startCountdown(1) posts 60 and
     * the first tick posts 59 with the timer active.
     */
    public final void startCountdown(long minutes) {
        handler.removeCallbacks(countdownTask);
        EventBusHelper.init();
        EventBusHelper.post(new TimedStateEvent(minutes * 60, timeOffActive));

        remainingSeconds = minutes * 60;
        handler.postDelayed(countdownTask, COUNTDOWN_INTERVAL);
    }

    /**
     * Stops the ticks, clears the active flag and posts a zero event.
     */
    public final void cancelCountdown() {
        timeOffActive = false;
        handler.removeCallbacks(countdownTask);
        EventBusHelper.init();
        EventBusHelper.post(new TimedStateEvent(0, false));
    }

    /**
     * Builds the window and state first if no state exists yet; reset, stop, resume, previous and
     * next follow the same pattern.
     */
    public final void finishPlayback() {
        if (playerState == null) {
            initFloatingWindow(null);
        }
        playerState.finish();
    }

    /**
     * Each tick decrements the count and reposts itself while time remains, marking the timer
     * active. On reaching zero with the timer active, it cancels, opens TimeOffAdActivity, stops
     * playback, sends the window to the bottom and finishes playback five seconds later. A tick
     * that finds the timer never active, as after startCountdown(0) on a fresh presenter, leaves
     * remainingSeconds at -1 and stops without acting.
     */
    private Runnable countdownTask = new Runnable() {
        @Override
        public void run() {
            --remainingSeconds;
            if (remainingSeconds <= 0) {
                if (timeOffActive) {
                    cancelCountdown();
                    TimeOffAdActivity.start(context);
                    stop();

                    if (floatingWindow != null) {
                        floatingWindow.backToBottom();
                    }
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finishPlayback();
                        }
                    }, 5000);
                }

            } else {
                timeOffActive = true;
                handler.postDelayed(countdownTask, COUNTDOWN_INTERVAL);
            }
            EventBusHelper.init();
            EventBusHelper.post(new TimedStateEvent(remainingSeconds, timeOffActive));

            new StringBuilder("Timer : ").append(remainingSeconds);
        }
    };

    /**
     * A null playlist type counts as not FM.
     */
    public final boolean isFmPlaylist() {
        String plType = StringUtils.nullToEmpty(playlistType);
        return "fm".equals(plType);
    }

    /**
     * Returns an empty string when there is no item or its id is null.
     */
    public final String getCurrentMvId() {
        String mvId = currentMv != null ? currentMv.getId() : "";
        return StringUtils.nullToEmpty(mvId);
    }

    public final String getLastMainMvId() {
        String mvId = lastMainMv != null ? lastMainMv.getId() : "";
        return StringUtils.nullToEmpty(mvId);
    }

    /**
     * Moves or inserts mv right after the current item. If mv is already the current item, nothing
     * changes. If it sits after the current item, the later copy is removed: [A,B,C,D] at index 0
     * with D gives [A,D,B,C]. If it sits before, the old copy is removed and playPosition drops by
     * one: [A,B,C] at index 2 with A gives [B,C,A] at index 1. Any exception is only logged.
     */
    public final void addToNext(MVEntity mv) {
        try {
            if (playlist == null || playlist.size() <= 0) {
                return;
            }

            if (playlist.contains(mv)) {
                int oldIndex = playlist.indexOf(mv);
                if (playPosition == oldIndex) {
                    return;
                }
                int nextIndex = playPosition + 1;
                playlist.add(nextIndex, mv);

                int previousLastIndex = playlist.lastIndexOf(mv);
                int newIndex = playlist.indexOf(mv);
                if (nextIndex == newIndex) {
                    playlist.remove(previousLastIndex);
                } else {
                    playlist.remove(oldIndex);
                    playPosition--;
                }
            } else {
                int nextIndex = playPosition + 1;
                playlist.add(nextIndex, mv);
            }

            new StringBuilder("addToNext: ").append(mv.toString());
            EventStatistics.logEvent("addToNext");
            FloatingVideoWindow.postPlaylistEvent(playlist, playPosition);

        } catch (Exception e) {
            EventStatistics.logEvent("addToNextFail");
        }
    }

    /**
     * Appends mv only when it is absent, and never to a null or empty playlist; the playlist event
     * is posted either way once the list is non-empty.
     */
    public final void addToPlaylist(MVEntity mv) {
        try {
            if (playlist == null || playlist.size() <= 0) {
                return;
            }
            if (!playlist.contains(mv)) {
                EventStatistics.logEvent("addToPlayList");
                playlist.add(mv);
            }
            FloatingVideoWindow.postPlaylistEvent(playlist, playPosition);

        } catch (Exception e) {
            EventStatistics.logEvent("addToPlayListFail");
        }
    }

    public final long countCollections() {
        return db.getCollectionDao().queryBuilder().where(CollectionDao.Properties.Collection.eq(true)).count();
    }

    /**
     * Returns false when no row has this id, otherwise the row's collected flag.
     */
    public final boolean isCollected(String id) {
        Collection collection = db.getCollectionDao().queryBuilder()
                .where(CollectionDao.Properties.Id.eq(id)).build().unique();
        return collection == null ? false : collection.getCollection();
    }

    /**
     * The order index is the number of collection rows with either flag value, so with four
     * existing rows the saved one gets "4" and sorts after them; a TabEvent is posted afterwards.
     */
    public final void updateCollection(Collection collection, int clickTab) {
        List<Collection> list = db.getCollectionDao().queryBuilder()
                .build().list();
        int orderIndex = 0;
        if (list != null && !list.isEmpty()) {
            orderIndex = list.size();
        }
        collection.setOrderIndex("" + orderIndex);
        db.updateCollection(collection);
        //notify list update
        EventBusHelper.init();
        EventBusHelper.post(new TabEvent(clickTab));
    }

    /**
     * Writes each item's list position as its order index and saves the whole list in one
     * transaction; an empty list saves nothing new.
     */
    public final void saveMvOrder(List<MVEntity> mvs) {
        for (int i = 0; i <= mvs.size() - 1; i++) {
            MVEntity mv = mvs.get(i);
            mv.setOrderIndex("" + i);
        }
        db.getMVEntityDao().insertOrReplaceInTx(mvs);
    }

    public final void deleteMvPlaylist(MvPlaylistEntity playlist) {
        db.getMvPlaylistEntityDao().delete(playlist);
    }

    /**
     * Updates both views, the FM one only for an fm list, and stores the value on the current
     * item's snippet.
     */
    final void setDuration(int duration) {
        if (controlView != null) {
            controlView.setDuration(duration);
        }

        if (fmControlView != null && isFmPlaylist()) {
            fmControlView.setDuration(duration);
        }
        if (currentMv != null && currentMv.getSnippet() != null) {
            currentMv.getSnippet().setDurationInSeconds(duration);
        }
    }

    public final void reset() {
        if (playerState == null) {
            initFloatingWindow(null);
        }
        playerState.reset(-1);
    }

    public final void stop() {
        if (playerState == null) {
            initFloatingWindow(null);
        }
        playerState.stop();
    }

    public final void resume() {
        if (playerState == null) {
            initFloatingWindow(null);
        }
        playerState.resume();
    }

    public final void previous() {
        if (playerState == null) {
            initFloatingWindow(null);
        }
        playerState.previous();
    }

    public final void next() {
        if (playerState == null) {
            initFloatingWindow(null);
        }
        playerState.next();
    }

    /**
     * Resumes only playback that onAppBackground stopped; the broadcast is sent on every call.
     */
    public final void onAppForeground() {
        if (inBackground && pendingResume) {
            inBackground = false;
            pendingResume = false;
            resume();
        }
        inBackground = false;
        sendUpdateBroadcast();
    }

    /**
     * Does nothing while play-even-locked is on. Otherwise, playback in the current state is
     * stopped and remembered for onAppForeground, and the background flag is set either way.
     */
    public final void onAppBackground() {
        if (!isEvenLockedAllowed()) {
            if (isStateCurrent()) {
                pendingResume = true;
                inBackground = true;
                stop();
            }
            inBackground = true;
            sendUpdateBroadcast();
        }
    }

    public final void openMainActivity(Context context) {
        openMainActivityWithType(context, "bottom");
    }

    /**
     * Uses mainActivityClass when set, else MainActivity. A non-Activity context needs
     * FLAG_ACTIVITY_NEW_TASK to start an activity. The type goes into both the intent and a
     * TextEvent.
     */
    public final void openMainActivityWithType(Context context, String type) {
        Class<? extends Activity> clazz = (mainActivityClass == null) ? MainActivity.class : mainActivityClass;
        Intent intent = new Intent(context, clazz);
        intent.putExtra("type", type);

        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        context.startActivity(intent);
        EventBusHelper.init();
        EventBusHelper.post(new TextEvent(type));
    }
}
