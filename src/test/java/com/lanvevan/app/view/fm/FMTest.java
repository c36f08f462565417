/*
 * Drives the FM tab under Robolectric. The setup finds the FMWindow by the tag musicListTab0 in
 * MainActivity's pager and waits for its inner pager's VideoTabPagerAdapter to hold 12 entries.
 * The tests drive that inner pager and the FM control bar. They check which entry id the FM
 * window's player presenter loads into its floating window, and which activity the info button
 * starts.
 */
package com.lanvevan.app.view.fm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.lanvevan.app.AppRunner;
import com.lanvevan.app.R;
import com.lanvevan.app.activity.MainActivity;
import com.lanvevan.app.view.floating.FloatingVideoWindow;
import com.lanvevan.app.view.mv.InfoActivity;
import com.lanvevan.app.view.widget.TitleBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSettings;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The FM tab: the server's FM tracks in a pager, a swipe plays the page swiped to, and the control
 * bar's info button opens InfoActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class FMTest {
    private MainActivity main;
    private FMWindow fm;
    private ViewPager pager;
    private VideoTabPagerAdapter adapter;

    /** Starts the app and waits for the FM tab's 12 tracks. */
    @Before
    public void openFmTab() {
        ShadowSettings.setCanDrawOverlays(true);
        main = AppRunner.startMain();
        // The first main page is found by its tag, musicListTab0, and not by an id.
        fm = (FMWindow) ((ViewPager) main.findViewById(R.id.main_pager)).findViewWithTag("musicListTab0");
        pager = fm.findViewById(R.id.fm_pager);
        // Waits up to 10 s for the server's FM list of 12 entries to be set on the inner pager.
        assertTrue(AppRunner.waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 12, 10000));
        adapter = (VideoTabPagerAdapter) pager.getAdapter();
    }

    @Test
    public void fmTracksFillThePagerAndASwipePlaysTheNextOne() {
        List<String> shown = new ArrayList<>();
        // Only pages the inner pager has built are its children, so the check is that the first
        // entry's title is among them.
        for (int i = 0; i < pager.getChildCount(); i++) {
            shown.add(((TextView) pager.getChildAt(i).findViewById(R.id.play_window_title)).getText().toString());
        }
        assertTrue(shown.toString(), shown.contains(adapter.entities.get(0).getSnippet().getTitle()));

        // a drag to the left lands on page 1, which the floating player then plays
        pager.beginFakeDrag();
        pager.fakeDragBy(-pager.getWidth() * 0.7f);
        pager.endFakeDrag();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, pager.getCurrentItem());
        assertNotNull(fm.playerPresenter.floatingWindow);
        // The swipe alone, with no tap, loads entry 1's id into the floating player.
        assertEquals(adapter.entities.get(1).getId(), fm.playerPresenter.floatingWindow.youtubePlayer.getVideoId());
        // The presenter now plays the FM list rather than another one.
        assertTrue(fm.playerPresenter.isFmPlaylist());

        fm.findViewById(R.id.info_im).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(InfoActivity.class.getName(), next.getComponent().getClassName());
        InfoActivity info = Robolectric.buildActivity(InfoActivity.class, next).setup().get();
        // InfoActivity's title bar shows the privacy policy string.
        assertEquals(main.getString(R.string.privacy_policy),
                ((TextView) ((TitleBar) info.findViewById(R.id.title_bar)).findViewById(R.id.toolbar_title)).getText().toString());
    }

    @Test
    public void theBarsStepsWrapAroundTheTracksWhenThePlayerIsClosed() {

        // back from the first track plays the last one
        fm.findViewById(R.id.play_previous).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        FloatingVideoWindow window = fm.playerPresenter.floatingWindow;
        // Index 11 is the last of the 12 entries, so previous from entry 0 wraps backwards.
        assertEquals(adapter.entities.get(11).getId(), window.youtubePlayer.getVideoId());

        // the player closed (home key, then the small window's close), next goes on to the first
        main.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        shadowOf(Looper.getMainLooper()).idle();
        window.findViewById(R.id.youtube_close).performClick();
        // 300 ms lets the close finish, after which the window has no parent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertNull(window.getParent());
        // Next from the last entry wraps to 0 even with the player closed.
        fm.findViewById(R.id.play_next).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The floating window is read again from the presenter, not taken from the closed window.
        assertEquals(adapter.entities.get(0).getId(), fm.playerPresenter.floatingWindow.youtubePlayer.getVideoId());
    }
}
