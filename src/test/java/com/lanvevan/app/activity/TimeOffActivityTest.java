/*
 * Each test starts from the state openTimerWhilePlaying builds: a video playing in the floating
 * window and TimeOffActivity built from the intent that the window's timer icon started. The
 * player is driven by calling its bridge callbacks directly, and results are read from the
 * presenter's displayMode and isStateCurrent, the last JavaScript evaluated in the player's
 * WebView, and the off_time label. Time only moves through idleFor, which advances the main
 * looper's clock, so countdowns of many minutes run at once.
 */
package com.lanvevan.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.lanvevan.app.AppRunner;
import com.lanvevan.app.R;
import com.lanvevan.app.presenter.history.MvPlayerPresenter;
import com.lanvevan.app.view.floating.FloatingVideoWindow;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * The sleep timer, opened from the player window's timer icon while a video plays.
 */
@RunWith(RobolectricTestRunner.class)
public class TimeOffActivityTest {

    /**
     * The window starts activities through the application, so started intents are read from it
     * rather than from an activity.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private MvPlayerPresenter presenter;
    private FloatingVideoWindow window;
    private TimeOffActivity timeOff;
    private TextView offTime;

    /** Plays the first Discover "latest" item, opens the window and taps its timer icon. */
    @Before
    public void openTimerWhilePlaying() {
        // Without overlay permission the floating window would not be shown.
        ShadowSettings.setCanDrawOverlays(true);
        MainActivity main = AppRunner.startMain();
        RecyclerView latest = main.findViewById(R.id.latest_recycler);
        assertTrue(AppRunner.waitFor(() -> latest.getChildCount() > 1, 10000));
        latest.getChildAt(0).performClick();
        presenter = main.playerManager;
        window = presenter.floatingWindow;
        // The bridge callbacks are called directly, as the player page's script would call them.
        window.youtubePlayer.bridge.onReady();
        window.youtubePlayer.bridge.onStateChange(1);
        window.findViewById(R.id.floating_player_container).performClick();
        // Cleared right before the icon tap so the next started intent is the timer screen's.
        shadowOf(app).clearNextStartedActivities();
        window.findViewById(R.id.timeOff_im).performClick();
        idleFor(0);
        assertEquals("bottom", presenter.displayMode);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(TimeOffActivity.class.getName(), intent.getComponent().getClassName());
        timeOff = Robolectric.buildActivity(TimeOffActivity.class, intent).setup().get();
        offTime = timeOff.findViewById(R.id.off_time);
    }

    private void choose(int row) {
        RecyclerView recycler = timeOff.findViewById(R.id.recycler);
        recycler.scrollToPosition(row);
        idleFor(0);
        // Scrolling first makes sure the holder for the row is bound; choose(6) opens the
        // custom-time dialog.
        recycler.findViewHolderForAdapterPosition(row).itemView.performClick();
        idleFor(0);
    }

    private String lastCommand() {
        // The last JavaScript evaluated in the player WebView is the last command sent to the
        // video.
        return shadowOf(window.youtubePlayer.webView).getLastEvaluatedJavascript();
    }

    private static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void presetCountsDownThenPausesAndShowsTheTimeOffScreen() {
        // "off" cancels a running countdown
        choose(1); // 15 minutes
        // One second passes so the 15-minute countdown is running when "off" is chosen.
        idleFor(1000);
        choose(0);
        // Sixteen minutes is longer than the cancelled 15, so a timer that survived would have
        // fired by now.
        idleFor(16 * 60 * 1000);
        assertEquals(timeOff.getString(R.string.off_time_des), offTime.getText().toString());
        assertTrue(presenter.isStateCurrent());

        choose(1); // 15 minutes
        idleFor(1000);
        // Worked example: 15 min minus the 1 s that passed reads as 14 min 59 sec.
        assertEquals("14 min 59 sec until music stops", offTime.getText().toString());
        shadowOf(app).clearNextStartedActivities();

        // Together with the earlier second, exactly 15 minutes have now passed.
        idleFor(15 * 60 * 1000 - 1000);
        Intent ad = shadowOf(app).getNextStartedActivity();
        assertEquals(TimeOffAdActivity.class.getName(), ad.getComponent().getClassName());
        assertEquals("pauseVideo()", lastCommand());
        // At expiry the video is paused and the presenter is no longer in its current state, while
        // the label goes back to its default.
        assertFalse(presenter.isStateCurrent());
        assertEquals("bottom", presenter.displayMode);
        assertEquals(timeOff.getString(R.string.off_time_des), offTime.getText().toString());
        // The window stays at bottom for 5 more seconds and then hides.
        idleFor(5000);
        assertEquals("hide", presenter.displayMode);
    }

    @Test
    public void customTimeStartsTheCountdownUpToOneDay() {
        choose(6);
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText minutes = dialog.findViewById(R.id.edit_time);

        // 1441 minutes is one more than a day (1440), so it is rejected with a toast, the dialog
        // stays open and no countdown starts.
        minutes.setText("1441");
        dialog.findViewById(R.id.positive).performClick();
        idleFor(1000);
        assertEquals(timeOff.getString(R.string.time_out_des), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertEquals(timeOff.getString(R.string.off_time_des), offTime.getText().toString());

        minutes.setText("1440");
        dialog.findViewById(R.id.positive).performClick();
        idleFor(1000);
        assertFalse(dialog.isShowing());
        // 1440 min minus the 1 s that passed reads as 1439 min 59 sec.
        assertEquals("1439 min 59 sec until music stops", offTime.getText().toString());

        // an empty entry means one minute, as the dialog's code has it
        choose(6);
        dialog = ShadowDialog.getLatestDialog();
        // Confirming without typing starts a 60 s countdown, which reads 0 min 59 sec after one
        // second.
        dialog.findViewById(R.id.positive).performClick();
        idleFor(1000);
        assertEquals("0 min 59 sec until music stops", offTime.getText().toString());
    }
}
