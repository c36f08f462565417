/*
 * Drives the My music tab of MainActivity through Robolectric: taps views, fills dialogs, starts
 * each following screen from the intent recorded for it, and checks the outcome in the database.
 * The tab is the third page of the main pager, found by its tag. start builds each opened screen
 * and keeps its controller in screens, which closeScreens tears down after every test. searchAki
 * fills the search screen's result list, whose rows the tests use to add, collect and play videos.
 * Database checks go through a new DBManager each time so they read the tables as stored.
 */
package com.lanvevan.app.view.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.lanvevan.app.AppRunner;
import com.lanvevan.app.R;
import com.lanvevan.app.activity.BaseActivity;
import com.lanvevan.app.activity.MainActivity;
import com.lanvevan.app.entity.mv.MVEntity;
import com.lanvevan.app.model.Menu;
import com.lanvevan.app.model.db.DBManager;
import com.lanvevan.app.presenter.history.MvPlayerPresenter;
import com.lanvevan.app.view.search.SearchViewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The My music tab: playlists, the collection and history, from the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class MyMusicTest {
    private MainActivity main;
    private MenuWindow menus;
    private RecyclerView results;
    /**
     * Every activity built by start, in the order opened; a test that tears a screen down itself
     * removes it from here first.
     */
    private final List<ActivityController<? extends Activity>> screens = new ArrayList<>();

    @Before
    public void openMyMusic() {
        AppRunner.freshBus();
        main = AppRunner.startMain();
        ViewPager pager = main.findViewById(R.id.main_pager);
        // Index 2 is the third tab; its page view carries the tag "musicListTab2".
        pager.setCurrentItem(2);
        menus = (MenuWindow) pager.findViewWithTag("musicListTab2");
    }

    /**
     * Runs what is queued (Butter Knife re-enables clicks from the looper) and closes the screens,
     * so they leave the (static) event bus before the next test.
     */
    @After
    public void closeScreens() {
        AppRunner.waitFor(() -> true, 0);
        // pause, stop and destroy in lifecycle order, so each screen unregisters from the bus
        // before the next test.
        for (ActivityController<? extends Activity> screen : screens) screen.pause().stop().destroy();
    }

    private <T extends Activity> T start(Class<T> type, Activity from) {
        // Robolectric records the intent the screen tried to start without starting it; the test
        // builds the activity from that very intent, so its extras reach the new screen.
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Checking the target class first makes a wrong screen fail here rather than later.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup runs the activity through create, start and resume before it is used.
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        screens.add(screen);
        return screen.get();
    }

    /** Searches from the main screen; the result rows are Aki Hoshino's videos. */
    private void searchAki() {
        click(main.findViewById(R.id.main_search));
        SearchViewActivity search = start(SearchViewActivity.class, main);
        EditText box = search.findViewById(R.id.searchEt);
        box.setText("Aki Hoshino");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        results = search.findViewById(R.id.youtubeRv);
        // More than two rows are awaited because the tests use rows 0 to 2.
        assertTrue(AppRunner.waitFor(() -> results.getChildCount() > 2, 5000));
    }

    /** Butter Knife takes one click per frame: the looper runs after each click. */
    private static void click(View view) {
        view.performClick();
        AppRunner.waitFor(() -> true, 0);
    }

    private static View row(RecyclerView list, int position) {
        // A RecyclerView creates no child views until measured and laid out; a fixed 1000 by 2000
        // size fills it, and position is a child index, valid only for rows that fit in those 2000
        // pixels.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        return list.getChildAt(position);
    }

    private static Dialog typeInDialog(String name) {
        // The latest dialog is the one the previous click opened, holding the name box and its
        // positive button.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit_menu_name)).setText(name);
        click(dialog.findViewById(R.id.positive));
        // Returned so the caller can check whether the dialog is still showing after a refused
        // name.
        return dialog;
    }

    /** A fresh DBManager reads the tables, not another session's cached entities. */
    private static DBManager db() {
        return new DBManager(RuntimeEnvironment.getApplication());
    }

    private static Menu menuNamed(String name) {
        // Returns the first playlist with this exact name, or null when none exists.
        for (Menu menu : db().getMenuList()) if (menu.getName().equals(name)) return menu;
        return null;
    }

    private static List<String> ids(List<MVEntity> mvs) {
        List<String> ids = new ArrayList<>();
        for (MVEntity mv : mvs) ids.add(mv.getId());
        return ids;
    }

    /** The stored order: by order index. */
    private static List<MVEntity> inOrder(List<MVEntity> mvs) {
        // The order index is stored as a string and parsed for the comparison; for indices "2" and
        // "0" the comparator gives 2, so the first entry sorts after the second.
        mvs.sort((a, b) -> Integer.parseInt(a.getOrderIndex()) - Integer.parseInt(b.getOrderIndex()));
        return mvs;
    }

    /** Drags a row by its handle, as a finger would, by the given distance. */
    private static void drag(RecyclerView list, View row, int dy) {
        View handle = row.findViewById(R.id.item_edit);
        // The handle's left is relative to its row, so the row's left is added to get list
        // coordinates; y is the middle of the row.
        float x = handle.getLeft() + row.getLeft() + handle.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten moves 20 ms apart, each a tenth further; for dy 300 the finger goes to y+30, y+60
        // and so on up to y+300, then lifts there at 300 ms.
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 20, MotionEvent.ACTION_MOVE, x, y + dy * i / 10f, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(down, down + 300, MotionEvent.ACTION_UP, x, y + dy, 0));
    }

    @Test
    public void playlistIsCreatedFilledReorderedRenamedAndDeleted() {
        click(menus.create_play_list);
        typeInDialog("Road trip");
        Menu created = menuNamed("Road trip");
        assertEquals("mv", created.getType());
        // The list holds the playlist the database starts with plus the one just created.
        assertEquals(2, menus.recyclerMv.getAdapter().getItemCount());

        // Two search results go into it through their rows' "add to playlist".
        searchAki();
        for (int i = 0; i < 2; i++) {
            click(row(results, i).findViewById(R.id.music_item_more));
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            click(popup.getContentView().findViewById(R.id.add_to_menu));
            // Position 1 in the dialog's playlist list is the new playlist, matching its position
            // in the tab's list.
            click(row(ShadowDialog.getLatestDialog().findViewById(R.id.recycler), 1));
        }
        // Sorted by order index, the entries are in the order they were added.
        assertEquals(Arrays.asList("hK3vQm9TzLw", "p8WnR2xYc4E"), ids(inOrder(db().getMVById(created.getMenuId()))));
        assertEquals(2, menuNamed("Road trip").getCount());

        // Opened from My music, its rows are dragged into a new order, saved when the screen stops.
        click(row(menus.recyclerMv, 1));
        CustomMvListActivity list = start(CustomMvListActivity.class, main);
        // Taken out of screens because this test pauses, stops and destroys it by hand;
        // closeScreens would otherwise tear it down a second time.
        ActivityController<? extends Activity> listScreen = screens.remove(screens.size() - 1);
        RecyclerView rows = list.findViewById(R.id.custom_mv_recycler);
        assertTrue(AppRunner.waitFor(() -> rows.getAdapter().getItemCount() == 2, 5000));
        // Manage mode shows the drag handles that drag uses.
        click(list.findViewById(R.id.custom_manage));
        View first = row(rows, 0);
        // Dragging two row heights down carries the first row past the second.
        drag(rows, first, first.getHeight() * 2);
        // The order is checked after stop and before destroy, since stop is when the new order is
        // written.
        listScreen.pause().stop();
        assertEquals(Arrays.asList("p8WnR2xYc4E", "hK3vQm9TzLw"), ids(inOrder(db().getMVById(created.getMenuId()))));
        listScreen.destroy();

        // Renamed and deleted through the row's "more" menu in My music.
        click(row(menus.recyclerMv, 1).findViewById(R.id.moreIm));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.reNameTv));
        typeInDialog("Long drive");
        assertEquals(created.getMenuId(), menuNamed("Long drive").getMenuId());
        click(row(menus.recyclerMv, 1).findViewById(R.id.moreIm));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.deleteTv));
        // Confirms the delete in the confirmation dialog.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos));
        assertNull(menuNamed("Long drive"));
        // The playlist's entries are removed along with it.
        assertEquals(0, db().getMvCountByMenuId(created.getMenuId()));
        assertEquals(1, menus.recyclerMv.getAdapter().getItemCount());
    }

    @Test
    public void emptyDuplicateAndOverlongNamesAreRefused() {
        long before = db().getMenuCount();
        click(menus.create_play_list);
        // A name of only spaces leaves the dialog open and adds no playlist.
        Dialog dialog = typeInDialog("  ");
        assertTrue(dialog.isShowing());
        // "My Playlist" already exists, so the name is refused with the exists toast and the count
        // stays the same.
        typeInDialog("My Playlist");
        assertEquals(main.getString(R.string.exists), ShadowToast.getTextOfLatestToast());
        assertEquals(before, db().getMenuCount());

        // Typed one letter at a time, the name stops at 30 characters.
        EditText name = dialog.findViewById(R.id.edit_menu_name);
        name.setText("");
        // 31 letters go in: a to z, then a to e; the box keeps only the first 30, ending "abcd",
        // and the 31st letter brings the outlength toast.
        for (int i = 0; i < 31; i++) name.append(String.valueOf((char) ('a' + i % 26)));
        assertEquals("abcdefghijklmnopqrstuvwxyzabcd", name.getText().toString());
        assertEquals(main.getString(R.string.outlength), ShadowToast.getTextOfLatestToast());
        // The full 30-letter name is accepted, adding one playlist.
        click(dialog.findViewById(R.id.positive));
        assertEquals(before + 1, db().getMenuCount());

        // Renaming onto a name in use changes nothing.
        click(row(menus.recyclerMv, 0).findViewById(R.id.moreIm));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.reNameTv));
        typeInDialog("abcdefghijklmnopqrstuvwxyzabcd");
        assertEquals(main.getString(R.string.exists), ShadowToast.getTextOfLatestToast());
        assertEquals(1L, (long) menuNamed("My Playlist").getMenuId());
    }

    @Test
    public void favouritesAndHistoryAreListedAndEdited() throws Exception {
        // Grants the draw-over-other-apps permission, since this test plays videos and the player
        // shows a floating window.
        ShadowSettings.setCanDrawOverlays(true);
        searchAki();
        // The heart on a row, and the collection row of "add to playlist".
        click(row(results, 0).findViewById(R.id.collect_im));
        click(row(results, 1).findViewById(R.id.music_item_more));
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.add_to_menu));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.collect_layout));
        // Only the first character of the count text is compared, which holds for counts of one
        // digit.
        assertEquals("2", menus.collectCount.getText().toString().substring(0, 1));

        click(menus.collectItem);
        CustomMvListActivity collection = start(CustomMvListActivity.class, main);
        RecyclerView collected = collection.findViewById(R.id.custom_mv_recycler);
        assertTrue(AppRunner.waitFor(() -> collected.getAdapter().getItemCount() == 2, 5000));
        // play_view plays the whole collection; the player's playlist follows the collection's
        // order.
        click(collection.findViewById(R.id.play_view));
        assertEquals(Arrays.asList("hK3vQm9TzLw", "p8WnR2xYc4E"), ids(player(collection).playlist));

        // A second tap on the heart takes the video out again.
        click(row(results, 0).findViewById(R.id.collect_im));
        assertFalse(player(collection).isCollected("hK3vQm9TzLw"));

        // Played videos (the first by "play all", the other by a tap) are listed under history in
        // play order, where they can be selected and deleted.
        click(row(results, 2));
        click(menus.findViewById(R.id.history_item));

        CustomMvListActivity history = start(CustomMvListActivity.class, main);
        RecyclerView played = history.findViewById(R.id.custom_mv_recycler);
        assertTrue(AppRunner.waitFor(() -> played.getAdapter().getItemCount() == 2, 5000));
        // History lists played videos oldest first: the one from "play all", then the tapped one.
        assertEquals(Arrays.asList("hK3vQm9TzLw", "Zq7LmB0dVs1"), ids(((MvAdapter) played.getAdapter()).mvList));
        click(history.findViewById(R.id.custom_manage));
        click(history.findViewById(R.id.custom_select_all));
        click(history.findViewById(R.id.custom_delete_text));
        // Confirms the delete through the alert dialog's positive button.
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        // History entries are stored under menu id 0, so none remain after the delete.
        assertEquals(0, db().getMvCountByMenuId(0L));
    }

    private static MvPlayerPresenter player(Activity activity) throws Exception {
        // playerManager is a private field of BaseActivity, read by reflection to reach the
        // player's state.
        Field field = BaseActivity.class.getDeclaredField("playerManager");
        field.setAccessible(true);
        return (MvPlayerPresenter) field.get(activity);
    }
}
