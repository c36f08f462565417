/*
 * Drives the messages screens end to end under Robolectric by clicking real views and following
 * each started intent with follow, which builds the next activity from it. Asynchronous loads and
 * server reports are awaited through AppRunner.waitFor with a timeout in milliseconds, and pages
 * and reports come from AppRunner.server(). Robolectric never pauses the framework's activity
 * records, so resumeOnly is called whenever a new screen comes to the top, before anything that
 * looks up the current activity. The list helpers scroll to a row and idle the main looper before
 * reading its binding, so rows outside the viewport can still be read.
 */
package com.lanvevan.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.databinding.DataBindingUtil;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.firebase.messaging.RemoteMessage;
import com.lanvevan.app.AppRunner;
import com.lanvevan.app.R;
import com.lanvevan.app.databinding.MessageItemBinding;
import com.lanvevan.app.service.MyFirebaseMessagingService;
import com.lanvevan.app.view.mv.MvListAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Messages from the stand-in server and from push: listed with their read state in MessagesActivity
 * (opened from MainActivity's messages button), a tap acts by type, Clear hides them, and a push
 * handed to the messaging service is stored and shown as a popup.
 */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    @Test
    public void serverMessagesAreListedAndATapMarksReadAndOpensItsTarget() {
        MainActivity main = AppRunner.startMain();
        MessagesActivity messages = openMessages(main);
        RecyclerView list = messages.findViewById(R.id.messageList);
        // The list fills asynchronously; waitFor gives up after 10000 ms and returns false, so the
        // test fails instead of hanging.
        assertTrue(AppRunner.waitFor(() -> list.getAdapter().getItemCount() == 3, 10000));
        assertEquals(Arrays.asList("Behind the scenes with Nordlys", "Version 0.2.0 is available", "New playlist: J-Pop Hits"), titles(list));
        // Row 2 is the playlist message (type 1 below), and it is checked as unread before it is
        // tapped.
        assertEquals("Unread", item(row(list, 2)).statusText.getText().toString());
        // While rows exist, the empty picture stays hidden.
        assertEquals(View.GONE, emptyPicture(messages).getVisibility());

        // type 1: a server playlist
        row(list, 2).performClick();
        // The status flips as soon as the row is tapped, before any server round trip.
        assertEquals("Read", item(row(list, 2)).statusText.getText().toString());
        // The tap is also reported to the server, which records updateTotal:1; the request is
        // asynchronous, so the report is polled for.
        assertTrue(AppRunner.waitFor(() -> AppRunner.server().getReports().contains("updateTotal:1"), 10000));
        MvPlaylistActivity playlist = follow(messages, MvPlaylistActivity.class);
        MvListAdapter songs = (MvListAdapter) ((RecyclerView) playlist.findViewById(R.id.mv_playlist_recycler)).getAdapter();
        // The playlist screen loads its 20 songs asynchronously, and the first id comes from the
        // server's data.
        assertTrue(AppRunner.waitFor(() -> songs.mvEntities.size() == 20, 10000));
        assertEquals("hK3vQm9TzLw", songs.mvEntities.get(0).getId());

        // type 2: the browser; type 3: WebActivity
        resumeOnly(messages);
        // Row 1 is type 2, which starts an ACTION_VIEW intent rather than an app screen, so the
        // intent is read directly instead of through follow.
        row(list, 1).performClick();
        Intent browser = shadowOf(messages).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        // The link is the server's base URL plus the page path, so pages/upgrade.html resolves
        // against it.
        assertEquals(AppRunner.server().getBaseUrl() + "pages/upgrade.html", browser.getDataString());
        row(list, 0).performClick();
        WebActivity web = follow(messages, WebActivity.class);
        // The WebView's last loaded URL shows that the type 3 message's page was opened in
        // WebActivity.
        assertEquals(AppRunner.server().getBaseUrl() + "pages/news.html",
                shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
        // The toolbar title repeats the tapped message's title.
        assertEquals("Behind the scenes with Nordlys", text(web.findViewById(android.R.id.content), R.id.toolbar_title));
        // Each of the three taps marked its row read.
        assertEquals(Arrays.asList("Read", "Read", "Read"), statuses(list));

        // Clear hides all, here and after a restart of the screen
        clearAll(messages);
        // Clear leaves the adapter empty instead of removing rows one by one.
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, emptyPicture(messages).getVisibility());
        // With nothing left to clear, the Clear button is dimmed to alpha 0.5; the second test
        // shows it returns to 1 when a message reappears.
        assertEquals(0.5f, messages.findViewById(R.id.textItem).getAlpha(), 0f);
        // A freshly built screen reads the hidden state back from storage, so cleared messages
        // stay hidden.
        MessagesActivity again = Robolectric.buildActivity(MessagesActivity.class).setup().get();
        assertEquals(0, ((RecyclerView) again.findViewById(R.id.messageList)).getAdapter().getItemCount());
    }

    @Test
    public void aPushMessageIsStoredShownAsPopupAndListed() {
        MainActivity main = AppRunner.startMain();
        // MainActivity must be the resumed activity so the popup can find a screen to show on.
        resumeOnly(main);
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        // The push goes straight to the service instance with id 7, type 3 and visible true, and
        // no messaging backend is involved.
        service.a(push("7", "3", "Live tonight", "true"));
        // The popup is posted to the main looper, so it only appears after idle.
        shadowOf(Looper.getMainLooper()).idle();

        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing());
        assertEquals("Live tonight", ((TextView) popup.findViewById(R.id.upgrade_dialog_title)).getText().toString());
        // The popup's button follows the message's type 3 link into WebActivity.
        popup.findViewById(R.id.upgrade_dialog_button).performClick();
        WebActivity web = follow(main, WebActivity.class);
        assertEquals("http://example.com/live", shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());

        MessagesActivity messages = openMessages(main);
        RecyclerView list = messages.findViewById(R.id.messageList);
        // Four rows: the three server messages plus the stored push.
        assertTrue(AppRunner.waitFor(() -> list.getAdapter().getItemCount() == 4, 10000));
        // The push sits first and is already read because its popup was opened.
        assertEquals("Live tonight", item(row(list, 0)).titleText.getText().toString());
        assertEquals("Read", item(row(list, 0)).statusText.getText().toString());

        // a push that shows a cleared message again updates the open screen, its picture and Clear
        clearAll(messages);
        resumeOnly(messages);
        // Id 2 matches a server message that was just cleared; a visible push with that id brings
        // it back.
        service.a(push("2", "2", "Version 0.2.0 is available", "true"));
        shadowOf(Looper.getMainLooper()).idle();
        // The open screen updates in place, and the list now holds exactly that one message.
        assertEquals(Arrays.asList("Version 0.2.0 is available"), titles(list));
        assertEquals(View.GONE, emptyPicture(messages).getVisibility());
        // Clear is enabled again at full alpha once there is a message.
        assertEquals(1f, messages.findViewById(R.id.textItem).getAlpha(), 0f);
    }

    @Test
    public void openingTheAppFromANotificationShowsThatMessage() {
        AppRunner.pointAtServer();
        // The extra id 3 makes the launch look like a notification tap for that message.
        Intent launch = AppRunner.launch().getIntent();
        launch.putExtra("id", "3");
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class, launch).setup().get();
        Intent next = null;
        // Polls up to 60 times 100 ms of looper time for the welcome screen to start the next
        // activity.
        for (int i = 0; i < 60 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            next = shadowOf(welcome).getNextStartedActivity();
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        resumeOnly(main);
        // the popup polls once a second after a first wait of up to 100 s
        for (int i = 0; i < 110 && !popupShowing(); i++) {
            // Each pass advances the looper by one second and then allows 100 ms of real time for
            // background work; 110 passes cover the first wait of up to 100 s plus the
            // once-a-second polls.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            AppRunner.waitFor(MessagesTest::popupShowing, 100);
        }
        Dialog popup = ShadowDialog.getLatestDialog();
        assertNotNull(popup);
        // The popup shows message 3, whose title is the first one listed in the first test.
        assertEquals("Behind the scenes with Nordlys", ((TextView) popup.findViewById(R.id.upgrade_dialog_title)).getText().toString());
    }

    private static boolean popupShowing() {
        // Null-safe, because no dialog exists until the popup is first built.
        return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
    }

    /**
     * Builds the data payload as strings only, including id, type and visible, the way
     * RemoteMessage carries data; only id, type, title and visible change between calls.
     */
    private static RemoteMessage push(String id, String type, String title, String visible) {
        Bundle data = new Bundle();
        data.putString("from", "/topics/all");
        data.putString("id", id);
        data.putString("type", type);
        data.putString("title", title);
        data.putString("description", "Tonight at eight.");
        data.putString("link", "example.com/live");
        data.putString("tips", "Watch");
        data.putString("start", "2024-02-01 20:00:00");
        data.putString("visible", visible);
        return new RemoteMessage(data);
    }

    private static MessagesActivity openMessages(MainActivity main) {
        main.findViewById(R.id.main_messages).performClick();
        // follow consumes the started intent, so later follow calls only see newer starts.
        MessagesActivity messages = follow(main, MessagesActivity.class);
        resumeOnly(messages);
        return messages;
    }

    /** Clear, then the dialog's confirm button. */
    private static void clearAll(MessagesActivity messages) {
        // Idle first so pending list updates land before Clear reads its state.
        shadowOf(Looper.getMainLooper()).idle();
        messages.findViewById(R.id.textItem).performClick();
        // The confirm dialog is the latest one shown, and btn_pos is its confirm button.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static <T extends Activity> T follow(Activity from, Class<T> type) {
        // getNextStartedActivity removes the intent it returns, so calling it twice for one start
        // finds nothing the second time.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from, next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /**
     * Android keeps one activity resumed, the one on top; Robolectric never marks the framework's
     * activity records paused, and NotificationPresenter finds the current activity through them.
     */
    static void resumeOnly(Activity top) {
        try {
            // Every record's paused flag is set true except for top's; a missing method or field
            // becomes an IllegalStateException so the test fails instead of running on wrong
            // state.
            Object thread = Class.forName("android.app.ActivityThread").getMethod("currentActivityThread").invoke(null);
            java.lang.reflect.Field activities = thread.getClass().getDeclaredField("mActivities");
            activities.setAccessible(true);
            for (Object record : ((Map<?, ?>) activities.get(thread)).values()) {
                java.lang.reflect.Field activity = record.getClass().getDeclaredField("activity");
                java.lang.reflect.Field paused = record.getClass().getDeclaredField("paused");
                activity.setAccessible(true);
                paused.setAccessible(true);
                paused.setBoolean(record, activity.get(record) != top);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    static View row(RecyclerView list, int position) {
        // RecyclerView binds holders only near the viewport, so the row is scrolled to and laid
        // out first; otherwise findViewHolderForAdapterPosition returns null.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    private static MessageItemBinding item(View row) {
        // Returns the MessageItemBinding attached when the row was inflated through data binding.
        return DataBindingUtil.getBinding(row);
    }

    /** The picture shown when there are no messages (described as "no messages"). */
    private static View emptyPicture(Activity messages) {
        return described(messages.getWindow().getDecorView(), messages.getString(R.string.no_messages));
    }

    private static View described(View view, String description) {
        // String.valueOf turns a missing description into "null", so views without a description
        // do not match; the search is depth-first and returns the first match.
        if (description.equals(String.valueOf(view.getContentDescription()))) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = described(((ViewGroup) view).getChildAt(i), description);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        // Reads every row through row, scrolling to each one, so long lists are covered as well.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) titles.add(item(row(list, i)).titleText.getText().toString());
        return titles;
    }

    private static List<String> statuses(RecyclerView list) {
        List<String> statuses = new ArrayList<>();
        // Same walk as titles, reading the status text instead.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) statuses.add(item(row(list, i)).statusText.getText().toString());
        return statuses;
    }
}
