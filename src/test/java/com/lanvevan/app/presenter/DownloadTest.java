/*
 * Robolectric tests of downloading from the main screen, with the PLAY_ALLOW_DOWNLOADING_MUSIC
 * gate written before the app starts. start() opens the main screen, moves to the menu page, runs
 * a search and waits for result rows. Tests then click a row's download button, poll DBManager
 * until the record is marked downloaded, and check the saved file, the downloaded counter and the
 * downloaded list screen. Every screen built by open() is kept in screens and torn down after each
 * test by closeScreens, which also clears the server's media failures. click() drains the main
 * looper after each click, so posted work finishes before the next step.
 */
package com.lanvevan.app.presenter;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.lanvevan.app.AppRunner;
import com.lanvevan.app.R;
import com.lanvevan.app.activity.MainActivity;
import com.lanvevan.app.entity.mv.DownloadedEntity;
import com.lanvevan.app.entity.mv.MVEntity;
import com.lanvevan.app.model.db.DBManager;
import com.lanvevan.app.view.menu.CustomMvListActivity;
import com.lanvevan.app.view.menu.MenuWindow;
import com.lanvevan.app.view.search.SearchViewActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Downloads, from the main screen, behind their gate (the PLAY_ALLOW_DOWNLOADING_MUSIC setting that
 * ConfigPresenter.applyRules writes): search rows offer them, the files land in the downloaded list.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadTest {
    private MainActivity main;
    private MenuWindow menus;
    private Activity search;
    private RecyclerView results;
    /**
     * Every activity built by open(), kept so closeScreens can pause, stop and destroy each one.
     */
    private final List<ActivityController<? extends Activity>> screens = new ArrayList<>();

    /** Starts the app with the gate as the rules leave it, and searches. */
    private void start(boolean downloadsAllowed) {
        // When false nothing is written, so the gate reads as the fresh prefs leave it.
        if (downloadsAllowed) {
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                    .putBoolean("PLAY_ALLOW_DOWNLOADING_MUSIC", true).commit();
        }
        AppRunner.freshBus();
        main = AppRunner.startMain();
        ViewPager pager = main.findViewById(R.id.main_pager);
        // Page 2 holds the MenuWindow tagged "musicListTab2", which carries the downloaded entry
        // and its counter.
        pager.setCurrentItem(2);
        menus = (MenuWindow) pager.findViewWithTag("musicListTab2");
        click(main.findViewById(R.id.main_search));
        // The search click only starts an intent; open() builds SearchViewActivity from that
        // intent.
        EditText box = open(SearchViewActivity.class).findViewById(R.id.searchEt);
        box.setText("Aki Hoshino");
        // IME_ACTION_SEARCH submits the query as the keyboard's search key would.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        search = (Activity) box.getContext();
        results = search.findViewById(R.id.youtubeRv);
        // More than two rows are awaited because tests use rows 0 and 1.
        assertTrue(AppRunner.waitFor(() -> results.getChildCount() > 2, 5000));
    }

    /** Runs what is queued and closes the screens, so they leave the (static) event bus. */
    @After
    public void closeScreens() {
        // failMedia(0) clears failures a test set on the shared server, so the next test starts
        // with a working file host.
        AppRunner.server().failMedia(0);
        // An always-true condition with a zero timeout just runs what is queued once.
        AppRunner.waitFor(() -> true, 0);
        for (ActivityController<? extends Activity> screen : screens) screen.pause().stop().destroy();
    }

    private <T extends Activity> T open(Class<T> type) {
        // Takes the next started intent and checks its target class, so a wrong navigation fails
        // here instead of later.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        screens.add(screen);
        return screen.get();
    }

    /** Butter Knife takes one click per frame: the looper runs after each click. */
    private static void click(View view) {
        view.performClick();
        AppRunner.waitFor(() -> true, 0);
    }

    private static View row(RecyclerView list, int position) {
        // A fixed 1000x2000 measure and layout makes the RecyclerView bind its rows; without it
        // getChildAt can return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        return list.getChildAt(position);
    }

    private static DownloadedEntity record(String videoId) {
        List<DownloadedEntity> records = new DBManager(RuntimeEnvironment.getApplication()).getDownloadedEntity();
        // A null list counts as empty; the first record with a matching id is returned.
        if (records != null) for (DownloadedEntity record : records) if (videoId.equals(record.getMvEntityId())) return record;
        return null;
    }

    private static boolean downloaded(String videoId) {
        DownloadedEntity record = record(videoId);
        // A record can exist before its file is finished, so only getDownloaded() true counts.
        return record != null && record.getDownloaded();
    }

    private static byte[] fromServer(String videoId) throws Exception {
        // Fetches the same file from the server's media path so its bytes can be compared with
        // what the app saved.
        try (InputStream in = new URL(AppRunner.server().getBaseUrl() + "media/" + videoId + ".mp3").openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // Copies 8 KB at a time until read returns -1 at the end of the stream.
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            return out.toByteArray();
        }
    }

    private CustomMvListActivity openDownloadedList() {
        click(menus.findViewById(R.id.downloaded_item));
        return open(CustomMvListActivity.class);
    }

    private static void grantStorage() {
        // Granted on the shadow application so later permission checks pass.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @Test
    public void downloadsWriteTheServersFileIntoTheDownloadedListAndRemovingDeletesIt() throws Exception {
        start(true);
        // The first asks for the storage permission and goes on once it is granted.
        assertEquals(View.GONE, row(results, 0).findViewById(R.id.collect_im).getVisibility());
        click(row(results, 0).findViewById(R.id.download));
        // The first click only requests permissions; no record exists until the result arrives.
        ShadowActivity.PermissionsRequest asked = shadowOf(search).getLastRequestedPermission();
        assertNull(record("hK3vQm9TzLw"));
        grantStorage();
        // Delivers the grant as the system would, one result per requested permission.
        search.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // The first video carries the server's cache URL; the second asks /cache/yt for one.
        click(row(results, 1).findViewById(R.id.download));
        assertTrue(AppRunner.waitFor(() -> downloaded("hK3vQm9TzLw") && downloaded("p8WnR2xYc4E"), 10000));
        File file = new File(record("p8WnR2xYc4E").getFilePath());
        assertEquals("p8WnR2xYc4E.mp3", file.getName());
        assertArrayEquals(fromServer("p8WnR2xYc4E"), Files.readAllBytes(file.toPath()));
        // The search row now shows its downloaded mark.
        assertEquals(View.VISIBLE, row(results, 1).findViewById(R.id.downloaded).getVisibility());
        // The menu counter text starts with the number of downloads, here 2.
        assertTrue(((TextView) menus.findViewById(R.id.downloaded_count)).getText().toString().startsWith("2"));

        CustomMvListActivity list = openDownloadedList();
        RecyclerView rows = list.findViewById(R.id.custom_mv_recycler);
        assertTrue(AppRunner.waitFor(() -> rows.getAdapter().getItemCount() == 2, 5000));
        for (MVEntity mv : new DBManager(RuntimeEnvironment.getApplication()).getDownloaded()) {
            // Every downloaded entry is filed under MENU_ID_LOCAL.
            assertEquals(MVDownloadPresenter.MENU_ID_LOCAL, mv.getMenuId());
        }

        // Removing one in the list's edit mode deletes its file and its rows.
        click(list.findViewById(R.id.custom_manage));
        // Row 1 here is the second video, the one asserted removed below.
        click(row(rows, 1).findViewById(R.id.mv_item_checkbox));
        click(list.findViewById(R.id.custom_delete_text));
        // Confirms the removal through the dialog's positive button.
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        // The deletion may finish off the main thread, so the wait comes first and the assertion
        // after reports a timeout as a failure.
        AppRunner.waitFor(() -> !file.exists(), 5000);
        assertFalse(file.exists());
        assertNull(record("p8WnR2xYc4E"));
        assertTrue(downloaded("hK3vQm9TzLw"));
        assertEquals(1, new DBManager(RuntimeEnvironment.getApplication()).getDownloaded().size());
        assertTrue(((TextView) menus.findViewById(R.id.downloaded_count)).getText().toString().startsWith("1"));
    }

    @Test
    public void aFailedDownloadShowsItsProgressAndRetries() {
        // Granted before start, so the first click downloads without a permission request.
        grantStorage();
        start(true);
        // The file host fails more often than the downloader's own retries, so the presenter's
        // retry (five seconds later) is what fetches the file.
        AppRunner.server().failMedia(6);
        click(row(results, 0).findViewById(R.id.download));
        // The record appears even while the file host keeps failing.
        assertTrue(AppRunner.waitFor(() -> record("hK3vQm9TzLw") != null, 5000));

        CustomMvListActivity list = openDownloadedList();
        RecyclerView rows = list.findViewById(R.id.custom_mv_recycler);
        assertTrue(AppRunner.waitFor(() -> rows.getAdapter().getItemCount() == 1, 5000));
        View row = row(rows, 0);
        assertEquals(View.VISIBLE, row.findViewById(R.id.progressBar).getVisibility());
        // The row shows progress with no size known yet.
        assertEquals("0.0M/0.0M", ((TextView) row.findViewById(R.id.progress)).getText().toString());

        assertTrue(AppRunner.waitFor(() -> {
            // Each poll moves the main looper on by one second, so the presenter's five-second
            // delayed retry comes due within the wait.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return downloaded("hK3vQm9TzLw");
        }, 10000));
        assertTrue(new File(record("hK3vQm9TzLw").getFilePath()).isFile());
        // Once the file is saved, the row hides its progress bar.
        assertEquals(View.GONE, row(rows, 0).findViewById(R.id.progressBar).getVisibility());
    }

    @Test
    public void withTheGateClosedNoDownloadIsOffered() {
        start(false);
        // A closed gate hides the downloaded menu entry; each row hides its download button and
        // shows the collect icon instead.
        assertEquals(View.GONE, menus.findViewById(R.id.downloaded_item).getVisibility());
        View row = row(results, 0);
        assertEquals(View.GONE, row.findViewById(R.id.download).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.collect_im).getVisibility());
    }
}
