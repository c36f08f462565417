/*
 * Plays from a Discover tap under Robolectric. The setup reads the player presenter from
 * BaseActivity's private playerManager field by reflection and keeps its floating window, YouTube
 * view and bridge. Each test then fires page events through the bridge, clicks the window's
 * controls or broadcasts notification actions. It checks the last JavaScript the WebView
 * evaluated, the presenter's displayMode and playMode, and the reports the server logged. list is
 * a copy of the playlist taken before any reordering, so load(i) always names index i of the first
 * order.
 */
package com.lanvevan.app.presenter.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.SeekBar;

import com.lanvevan.app.AppRunner;
import com.lanvevan.app.R;
import com.lanvevan.app.activity.BaseActivity;
import com.lanvevan.app.activity.MainActivity;
import com.lanvevan.app.activity.NoStatusbarActivity;
import com.lanvevan.app.entity.mv.MVEntity;
import com.lanvevan.app.service.FloatingService;
import com.lanvevan.app.utils.Constants;
import com.lanvevan.app.view.floating.FloatingVideoWindow;
import com.lanvevan.app.youtubeplayer.YouTubePlayerBridge;
import com.lanvevan.app.youtubeplayer.YouTubePlayerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowSettings;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Playback from the app's start: a tap on a Discover list item plays it in the floating player;
 * the page's events (sent through the bridge as the page would) drive the state machine.
 */
@RunWith(RobolectricTestRunner.class)
public class PlaybackTest {

    private MainActivity main;
    private MvPlayerPresenter presenter;
    private FloatingVideoWindow window;
    private YouTubePlayerView player;
    private YouTubePlayerBridge bridge;
    /**
     * The playlist as the tap set it; the random-mode test compares the live, reordered list
     * against it.
     */
    private List<MVEntity> list;

    /** Starts the app and taps the first item of Discover's latest list, then the page reports ready. */
    @Before
    public void playFirstLatestItem() throws Exception {
        // Makes Settings.canDrawOverlays report true for the floating window's overlay.
        ShadowSettings.setCanDrawOverlays(true);
        main = AppRunner.startMain();
        RecyclerView latest = main.findViewById(R.id.latest_recycler);
        // Waits up to 10 s for the latest list to lay out at least two rows before the first is
        // tapped.
        assertTrue(AppRunner.waitFor(() -> latest.getChildCount() > 1, 10000));
        latest.getChildAt(0).performClick();
        // An always-true condition with no timeout; the call is made for its looper work, not its
        // result.
        AppRunner.waitFor(() -> true, 0);
        // playerManager is private in BaseActivity, so reflection reads it; the cast fails if it
        // holds another type.
        Field field = BaseActivity.class.getDeclaredField("playerManager");
        field.setAccessible(true);
        presenter = (MvPlayerPresenter) field.get(main);
        window = presenter.floatingWindow;
        player = window.youtubePlayer;
        bridge = player.bridge;
        // A copy, so later reordering of presenter.playlist does not move the indices load uses.
        list = new ArrayList<>(presenter.playlist);
        // Reports the page ready as its script would; the first test expects the tapped item's
        // loadVideo to be the last command afterwards.
        bridge.onReady();
    }

    private String lastCommand() {
        // Robolectric's WebView shadow keeps only the latest string given to evaluateJavascript,
        // so each check sees one command.
        return shadowOf(player.webView).getLastEvaluatedJavascript();
    }

    private String load(int index) {
        // The expected load command, with start second 0.0 and quality 'small'. For example, an
        // item with id "abc" gives loadVideo('abc', 0.0, 'small').
        return "loadVideo('" + list.get(index).getId() + "', 0.0, 'small')";
    }

    /**
     * Clicks a window control, then lets queued main-thread work run.
     */
    private void click(int id) {
        window.findViewById(id).performClick();
        AppRunner.waitFor(() -> true, 0);
    }

    @Test
    public void tapOnListItemLoadsItAndRecordsThePlay() {
        String id = list.get(0).getId();
        assertEquals(load(0), lastCommand());
        assertEquals("bottom", presenter.displayMode);
        // Waits up to 5 s for the server to log the play of this id.
        assertTrue(AppRunner.waitFor(() -> AppRunner.server().getReports().contains("reportPlayed:" + id), 5000));
        boolean inHistory = false;
        // Reads history back from the presenter's database with Constants.zeroLong as the key, and
        // looks for the tapped id.
        for (MVEntity mv : presenter.db.getMVById(Constants.zeroLong)) {
            inHistory |= id.equals(mv.getId());
        }
        assertTrue(inHistory);
    }

    @Test
    public void pageEventsAndControlsDrivePlayback() {
        // IFrame player states 3 (buffering) then 1 (playing); after playing the presenter's state
        // is current.
        bridge.onStateChange(3);
        bridge.onStateChange(1);
        assertTrue(presenter.isStateCurrent());
        // A duration of 212.4 s gives a seek bar max of 213, so the duration is rounded up, not
        // cut. The current second 12 sets progress 12.
        bridge.onVideoDuration(212.4f);
        bridge.onCurrentSecond(12f);
        SeekBar seekBar = (SeekBar) ((android.view.ViewGroup) window.findViewById(R.id.play_progress)).getChildAt(0);
        assertEquals(213, seekBar.getMax());
        assertEquals(12, seekBar.getProgress());

        // The play button toggles: the first click pauses and clears the current state, the second
        // plays again.
        click(R.id.play);
        assertEquals("pauseVideo()", lastCommand());
        assertFalse(presenter.isStateCurrent());
        click(R.id.play);
        assertEquals("playVideo()", lastCommand());
        assertTrue(presenter.isStateCurrent());

        // Next loads index 1 of the first order, and previous returns to index 0.
        click(R.id.play_next);
        assertEquals(load(1), lastCommand());
        click(R.id.play_previous);
        assertEquals(load(0), lastCommand());

        seek(42);
    }

    @Test
    public void windowMovesBetweenItsStates() {
        Application app = RuntimeEnvironment.getApplication();
        // The list tap left the mode at "bottom"; a tap on the container gives "window",
        // backSmallWindow gives "alert", and a tap in alert gives "window" again.
        click(R.id.floating_player_container);
        assertEquals("window", presenter.displayMode);
        click(R.id.backSmallWindow);
        assertEquals("alert", presenter.displayMode);
        click(R.id.floating_player_container);
        assertEquals("window", presenter.displayMode);

        // the title bar's full screen button opens the landscape host; back leaves it
        shadowOf(app).clearNextStartedActivities();
        click(R.id.fullscreen);
        assertEquals("fullscreen", presenter.displayMode);
        // Read from the application's shadow after the clear above, so no earlier start can be the
        // one found.
        Intent host = shadowOf(app).getNextStartedActivity();
        assertEquals(NoStatusbarActivity.class.getName(), host.getComponent().getClassName());
        // The host is built from its own intent, so the test can later see it finishing.
        NoStatusbarActivity fullScreen = Robolectric.buildActivity(NoStatusbarActivity.class, host).setup().get();
        // Back goes to the window itself, not to the host activity; the mode returns to "window"
        // and the host finishes.
        window.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        AppRunner.waitFor(() -> true, 0);
        assertEquals("window", presenter.displayMode);
        assertTrue(fullScreen.isFinishing());

        // lock_im gives "lockScreen"; backToBottom is then called directly rather than through a
        // control.
        click(R.id.lock_im);
        assertEquals("lockScreen", presenter.displayMode);
        presenter.floatingWindow.backToBottom();

        // the home key sends the window to the small alert window
        app.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        AppRunner.waitFor(() -> true, 0);
        assertEquals("alert", presenter.displayMode);

        // Closing from alert hides and pauses; 300 ms later the window has been detached from its
        // parent.
        click(R.id.youtube_close);
        assertEquals("hide", presenter.displayMode);
        assertEquals("pauseVideo()", lastCommand());
        idleFor(300);
        assertNull(window.getParent());
    }

    @Test
    public void notificationActionsReachThePlayer() {
        Application app = RuntimeEnvironment.getApplication();
        // The tap in setup started FloatingService. Its intent is reused to create the service and
        // give it a start command before the actions are broadcast.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(FloatingService.class.getName(), started.getComponent().getClassName());
        ServiceController<FloatingService> service = Robolectric.buildService(FloatingService.class, started).create().startCommand(0, 1);
        // Marks the player playing, so the first playorpause pauses.
        bridge.onStateChange(1);

        send("com.lanvevan.app.playorpause");
        assertEquals("pauseVideo()", lastCommand());
        send("com.lanvevan.app.playorpause");
        assertEquals("playVideo()", lastCommand());
        send("com.lanvevan.app.next");
        assertEquals(load(1), lastCommand());
        send("com.lanvevan.app.pre");
        assertEquals(load(0), lastCommand());

        // screen off pauses (no play-even-locked); the controls then wait for the user's return
        send(Intent.ACTION_SCREEN_OFF);
        assertEquals("pauseVideo()", lastCommand());
        // Next while paused by screen off sends nothing; the last command is still pauseVideo().
        send("com.lanvevan.app.next");
        assertEquals("pauseVideo()", lastCommand());
        send(Intent.ACTION_USER_PRESENT);
        assertEquals("playVideo()", lastCommand());

        // once destroyed, the service neither answers the buttons nor takes a wake lock later
        service.destroy();
        // After destroy, next sends nothing: the last command stays the playVideo() from the
        // user-present step.
        send("com.lanvevan.app.next");
        assertEquals("playVideo()", lastCommand());
        idleFor(3000);
        // Three seconds pass and the power manager shadow records no wake lock.
        assertNull(ShadowPowerManager.getLatestWakeLock());

        // A service that is only created, not started, is enough for exit to hide and pause the
        // player.
        Robolectric.buildService(FloatingService.class, started).create();
        send("com.lanvevan.app.exit");
        assertEquals("hide", presenter.displayMode);
        assertEquals("pauseVideo()", lastCommand());
    }

    @Test
    public void playModeChoosesWhatFollowsTheEnd() {
        int last = list.size() - 1;
        // in order: the end of the last item wraps to the first
        click(R.id.play_previous);
        // Previous from index 0 wraps to the last index.
        assertEquals(load(last), lastCommand());
        bridge.onStateChange(1);
        // States 1 then 0 (playing, ended): in order mode the end of the last item loads index 0.
        bridge.onStateChange(0);
        assertEquals(load(0), lastCommand());

        // single: the end replays the same item
        click(R.id.play_mode);
        // The first play_mode tap moves playMode from the in-order value to 2.
        assertEquals(2, presenter.playMode);
        bridge.onStateChange(1);
        // The seek to 30 s happens before the end, yet the replay loads index 0 from 0.0, not from
        // 30.
        seek(30);
        bridge.onStateChange(0);
        assertEquals(load(0), lastCommand());

        // random: the list is shuffled around the current item, and next follows the new order
        MVEntity current = presenter.currentMv;
        click(R.id.play_mode);
        assertEquals(3, presenter.playMode);
        // The mode is also stored in prefs under this key; the read defaults to 1 if nothing was
        // written.
        assertEquals(3, presenter.prefs.getInt("B0F499FC0F9287EA82135C1C4F18196B", 1));
        List<MVEntity> shuffled = presenter.playlist;
        // Same items as a set but a different order; a shuffle that kept the first order would
        // fail here.
        assertEquals(new java.util.HashSet<>(list), new java.util.HashSet<>(shuffled));
        assertFalse(list.equals(shuffled));
        int at = shuffled.indexOf(current);
        bridge.onStateChange(1);
        bridge.onStateChange(0);
        // After the end, the item after current in the shuffled list loads, wrapping with modulo.
        // For example, with current at n-1, (n-1+1) % n = 0 loads the first item.
        assertEquals("loadVideo('" + shuffled.get((at + 1) % shuffled.size()).getId() + "', 0.0, 'small')", lastCommand());
    }

    @Test
    public void stalledLoadsAreRetried() {
        // a second buffering report retries the start after 700 ms
        bridge.onStateChange(3);
        bridge.onStateChange(3);
        // 700 ms of looper time runs the retry the second buffering report posted.
        idleFor(700);
        assertEquals("playVideo()", lastCommand());

        // playing clears the pending retries
        click(R.id.play_next);
        bridge.onStateChange(3);
        bridge.onStateChange(3);
        bridge.onStateChange(1);
        // After playing, one second passes and the last command is still load(1) from the next
        // click, so no retry fired.
        idleFor(1000);
        assertEquals(load(1), lastCommand());

        // a pause the user did not ask for reloads the item where it stopped, 3 s later
        bridge.onCurrentSecond(30f);
        // State 2 (paused) at second 30 with no control pressed; 3 s later the same item reloads
        // from 30.0.
        bridge.onStateChange(2);
        idleFor(3000);
        assertEquals("loadVideo('" + list.get(1).getId() + "', 30.0, 'small')", lastCommand());
    }

    @Test
    public void playerErrorsSkipRetryOrReport() {
        String first = list.get(0).getId();
        // 2 and 3 (bad id, not playable) are reported to the server and skipped
        bridge.onError(2);
        // Code 2 skips to index 1, and the play error is reported for the first item.
        assertEquals(load(1), lastCommand());
        assertTrue(AppRunner.waitFor(() -> AppRunner.server().getReports().contains("reportPlayError:" + first), 5000));

        // other codes only skip
        bridge.onError(150);
        // Code 150 skips to index 2 with no report.
        assertEquals(load(2), lastCommand());
        // 5 (HTML5 player error) retries the same item 3 s later
        bridge.onError(5);
        idleFor(3000);
        assertEquals("playVideo()", lastCommand());
        // An always-false condition, so the call just waits out its 300 ms before the reports are
        // counted.
        AppRunner.waitFor(() -> false, 300);
        // Only the report from code 2 was made; 150 and 5 added none.
        assertEquals(java.util.Collections.singletonList("reportPlayError:" + first), errorReports());
    }

    private List<String> errorReports() {
        List<String> errors = new ArrayList<>();
        for (String report : AppRunner.server().getReports()) {
            if (report.startsWith("reportPlayError")) {
                errors.add(report);
            }
        }
        return errors;
    }

    /**
     * Sets progress and calls onStopTrackingTouch directly, as the end of a drag would. The
     * seconds go out as a float: 42 gives "seekTo(42.0)".
     */
    private void seek(int second) {
        SeekBar seekBar = (SeekBar) ((android.view.ViewGroup) window.findViewById(R.id.play_progress)).getChildAt(0);
        seekBar.setProgress(second);
        window.videoControlView.onStopTrackingTouch(seekBar);
        assertEquals("seekTo(" + second + ".0)", lastCommand());
    }

    private static void idleFor(long millis) {
        // Advances the main looper's clock, running tasks posted with delays up to millis.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private void send(String action) {
        Application app = RuntimeEnvironment.getApplication();
        // setPackage limits the broadcast to the app's own package.
        app.sendBroadcast(new Intent(action).setPackage(app.getPackageName()));
        AppRunner.waitFor(() -> true, 0);
    }
}
