/*
 * Starts MainActivity under Robolectric, moves its pager to page 1 and finds the DiscoverWindow by
 * the tag musicListTab1. From there it follows the intents the headers start into ChartsActivity,
 * MvPlaylistActivity, MvNewPlaylistActivity and MvActvity. Lists are checked by adapter counts,
 * ids and row titles against the server's data. Plays are checked by the video id the Discover
 * window's playback helper loads into its floating window. Helpers at the end scroll a row into
 * view before returning it, build the next started activity from its intent, and read text by view
 * id.
 */
package com.lanvevan.app.view.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lanvevan.app.AppRunner;
import com.lanvevan.app.R;
import com.lanvevan.app.activity.ChartsActivity;
import com.lanvevan.app.activity.MainActivity;
import com.lanvevan.app.activity.MvPlaylistActivity;
import com.lanvevan.app.common.EventBusHelper;
import com.lanvevan.app.entity.mv.MVEntity;
import com.lanvevan.app.event.PlayerPlayingEvent;
import com.lanvevan.app.presenter.history.MvPlayerPresenter;
import com.lanvevan.app.view.discover.MvNewPlaylistActivity;
import com.lanvevan.app.view.menu.EditMvListActivity;
import com.lanvevan.app.view.mv.MvAllWindow;
import com.lanvevan.app.view.mv.MvListAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The Discover tab and the screens its headers open, from MainActivity against the stand-in server:
 * each fills from the server, pages where the server has more, and a tap plays through the floating
 * window's YouTube view.
 */
@RunWith(RobolectricTestRunner.class)
public class DiscoverTest {
    private MainActivity main;
    private DiscoverWindow discover;
    private MvPlayerPresenter player;

    @Before
    public void openDiscoverTab() {
        ShadowSettings.setCanDrawOverlays(true);
        main = AppRunner.startMain();
        ViewPager pager = main.findViewById(R.id.main_pager);
        // Selects Discover first, so its page is there to be found by tag.
        pager.setCurrentItem(1);
        discover = (DiscoverWindow) pager.findViewWithTag("musicListTab1");
        // latestAdapter is checked for null first, as it may not be set yet when the tab is shown.
        assertTrue(AppRunner.waitFor(() -> discover.latestAdapter != null && discover.latestAdapter.getItemCount() > 0, 10000));
        // The Discover window's own playback helper; playing() reads the loaded id from it.
        player = discover.playbackHelper;
    }

    @Test
    public void discoverTabFillsPlaysRefreshesAndStartsFromItsCache() {
        // Item counts of the server's data: 8 recommendations, 6 singers and 7 playlists.
        assertEquals(8, count(discover, R.id.recomend_recycler));
        assertEquals(6, count(discover, R.id.singer_recycler));
        assertEquals(7, count(discover, R.id.playlist_recycler));
        // latest: Japan, then Europe, then Korea, newest first
        List<MVEntity> latest = discover.latestAdapter.mvEntities;
        // 18 latest items; indexes 0, 6 and 12 open the three regions, so each region adds 6.
        assertEquals(18, latest.size());
        assertEquals(Arrays.asList("tR5yUe3iOp9", "Rt5yU6iO7pA", "Ed5rF6tG7yH"),
                Arrays.asList(latest.get(0).getId(), latest.get(6).getId(), latest.get(12).getId()));

        // Row 7 lies in the second region's block; the tap plays that item's id.
        row(discover.findViewById(R.id.latest_recycler), 7).performClick();
        assertEquals(latest.get(7).getId(), playing());
        row(discover.findViewById(R.id.recomend_recycler), 2).performClick();
        // Recommendation row 2 plays the same id as latest item 6.
        assertEquals("Rt5yU6iO7pA", playing());
        // the second recommendation header plays recommendation 4
        discover.findViewById(R.id.recommend_ripper_2).performClick();
        assertEquals("Ws2eD3rF4tG", playing());
        assertEquals("Haneul - Rainy Day (Official MV)", text(discover, R.id.recommend_title_2));

        // pull to refresh asks again and stops the spinner when the answer is in
        SwipeRefreshLayout refresh = discover.findViewById(R.id.refresh_layout);
        // Set by hand, because pull calls the listener directly and skips the gesture that would
        // show the spinner.
        refresh.setRefreshing(true);
        pull(refresh);
        // The spinner clears only when the answer comes in, within 10 s.
        assertTrue(AppRunner.waitFor(() -> !refresh.isRefreshing(), 10000));

        // offline, a new main screen shows the cached page and says the network failed
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // A second MainActivity, built directly, must show the online list's ids and the 7
        // playlists from its cache.
        MainActivity offline = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = offline.findViewById(R.id.main_pager);
        pager.setCurrentItem(1);
        DiscoverWindow cached = (DiscoverWindow) pager.findViewWithTag("musicListTab1");
        // Idles once only; the cached page needs no network wait.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ids(latest), ids(cached.latestAdapter.mvEntities));
        assertEquals(7, count(cached, R.id.playlist_recycler));
        // Besides the cached page, the network-error toast is shown.
        assertEquals(main.getString(R.string.mv_search_network_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void chartsOpenFromTheHeaderAndTheirListsPlay() {
        discover.findViewById(R.id.chartsIm).performClick();
        ChartsActivity charts = follow(main, ChartsActivity.class);
        assertEquals("Marlow & Finch - Golden Hour (Official Video)", text(charts, R.id.bill_music_1));
        assertEquals("Seoul Bloom - Starlight", text(charts, R.id.ment_music_2));

        charts.findViewById(R.id.bill_ripper).performClick();
        MvPlaylistActivity billboard = follow(charts, MvPlaylistActivity.class);
        MvListAdapter adapter = listAdapter(billboard);
        // Five items in the Billboard list, loaded from the server within 10 s.
        assertTrue(AppRunner.waitFor(() -> adapter.mvEntities.size() == 5, 10000));
        assertEquals(main.getString(R.string.billboard), text(billboard, R.id.mv_playlist_header_title));
        // Row 3 of the five plays Fg9hJ0kL1zX.
        row(billboard.findViewById(R.id.mv_playlist_recycler), 3).performClick();
        assertEquals("Fg9hJ0kL1zX", playing());
    }

    @Test
    public void latestReleasesShowEachRegionAndPlay() {
        discover.findViewById(R.id.latest_more).performClick();
        MvNewPlaylistActivity latest = follow(main, MvNewPlaylistActivity.class);
        RecyclerView list = latest.findViewById(R.id.play_recycler);
        MvListAdapter adapter = (MvListAdapter) list.getAdapter();
        // The first page holds 20 items, newest first.
        assertTrue(AppRunner.waitFor(() -> adapter.mvEntities.size() == 20, 10000));
        assertEquals("tR5yUe3iOp9", adapter.mvEntities.get(0).getId());
        // scrolling to the end asks for the next page from offset 20 (23 Japanese releases in all)
        list.scrollBy(0, 100000);
        // 23 = 20 from the first page + 3 from the second.
        assertTrue(AppRunner.waitFor(() -> adapter.mvEntities.size() == 23, 10000));
        assertEquals("Cx4zA5sQ6wT", adapter.mvEntities.get(22).getId());

        latest.findViewById(R.id.latest_korea).performClick();
        // Both the size and the first id are awaited, so this passes only once the Korean list has
        // replaced the Japanese one.
        assertTrue(AppRunner.waitFor(() -> adapter.mvEntities.size() == 8
                && "Ed5rF6tG7yH".equals(adapter.mvEntities.get(0).getId()), 10000));
        row(list, 2).performClick();
        assertEquals("aS1dF2gH3jK", playing());
        // play_view plays from the list's start, the first Korean id.
        latest.findViewById(R.id.play_view).performClick();
        assertEquals("Ed5rF6tG7yH", playing());
    }

    @Test
    public void singersPageFilterAndOpenTheirSongs() {
        // offline a filter tap shows the error; online again, a tap on the error asks once more
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so the network can be restored after the offline step.
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // The singers screen still opens with the network off.
        discover.findViewById(R.id.singer_more).performClick();
        MvActvity singers = follow(main, MvActvity.class);
        MvAllWindow window = singers.findViewById(R.id.mv_window);
        row(window.findViewById(R.id.nationality_recyler), 0).performClick();
        // With no network, the filter tap leaves the error layout visible.
        assertEquals(View.VISIBLE, window.mEmptyLayout.getVisibility());
        shadowOf(connectivity).setActiveNetworkInfo(online);
        // With the network back, a tap on the error view asks again; the first page holds 20
        // singers, with Seoul Bloom first.
        window.findViewById(R.id.container_error).performClick();
        assertTrue(AppRunner.waitFor(() -> window.videoAdapter.getPlaylistCount() == 20, 10000));
        assertEquals("Seoul Bloom", titles(window).get(0));

        // nationality labels: All, Japan, Europe & America, Korea; order: Hot, Newest
        row(window.findViewById(R.id.nationality_recyler), 2).performClick();
        row(window.findViewById(R.id.type_recyler), 1).performClick();
        // Europe & America sorted by Newest: 9 singers, with Ida Holm first.
        assertTrue(AppRunner.waitFor(() -> titles(window).size() == 9 && titles(window).get(0).equals("Ida Holm"), 10000));
        row(window.findViewById(R.id.nationality_recyler), 0).performClick();
        // Back to All: 20 singers again.
        assertTrue(AppRunner.waitFor(() -> window.videoAdapter.getPlaylistCount() == 20, 10000));
        // scrolling to the end asks for the next page (21 singers in all)
        window.scrollTo(0, 100000);
        // 21 = 20 + 1 from the next page.
        assertTrue(AppRunner.waitFor(() -> window.videoAdapter.getPlaylistCount() == 21, 10000));
        // Back to the window's top before the filter rows are tapped.
        window.scrollTo(0, 0);
        row(window.findViewById(R.id.type_recyler), 0).performClick();
        row(window.findViewById(R.id.nationality_recyler), 3).performClick();
        // Hot and Korea leave two singers, in this order.
        assertTrue(AppRunner.waitFor(() -> titles(window).equals(Arrays.asList("Seoul Bloom", "Haneul")), 10000));

        // The tap goes to the row's inner container, not to the row view itself.
        row(window.findViewById(R.id.mv_main_recycler), 0).findViewById(R.id.mv_playlist_item_container).performClick();
        MvPlaylistActivity songs = follow(singers, MvPlaylistActivity.class);
        MvListAdapter adapter = listAdapter(songs);
        // The first singer has 4 songs.
        assertTrue(AppRunner.waitFor(() -> adapter.mvEntities.size() == 4, 10000));
        row(songs.findViewById(R.id.mv_playlist_recycler), 1).performClick();
        assertEquals("Qw4eR5tY6uI", playing());
    }

    @Test
    public void playlistsOpenPlayCollectAndEdit() {
        discover.findViewById(R.id.playlist_more).performClick();
        MvActvity all = follow(main, MvActvity.class);
        MvAllWindow window = all.findViewById(R.id.mv_window);
        // Seven playlists on the first page.
        assertTrue(AppRunner.waitFor(() -> window.videoAdapter.getPlaylistCount() == 7, 10000));
        // the next page starts after the 7 held: nothing more, nothing repeated
        window.scrollTo(0, 100000);
        // Asking past the 7 held brings the no-more toast.
        assertTrue(AppRunner.waitFor(() -> main.getString(R.string.mv_search_no_more).equals(ShadowToast.getTextOfLatestToast()), 10000));
        // The count stays 7, so nothing was appended twice.
        assertEquals(7, window.videoAdapter.getPlaylistCount());

        // a server playlist ("MusicFm")
        row(window.findViewById(R.id.mv_main_recycler), 0).findViewById(R.id.mv_playlist_item_container).performClick();
        MvPlaylistActivity jpop = follow(all, MvPlaylistActivity.class);
        MvListAdapter adapter = listAdapter(jpop);
        // Twenty songs on the first page, under the list's own title.
        assertTrue(AppRunner.waitFor(() -> adapter.mvEntities.size() == 20, 10000));
        assertEquals("J-Pop Hits", text(jpop, R.id.mv_playlist_header_title));
        // scrolling to the end asks for the songs from start 20: the 21st and last
        ((RecyclerView) jpop.findViewById(R.id.mv_playlist_recycler)).scrollBy(0, 100000);
        assertTrue(AppRunner.waitFor(() -> adapter.mvEntities.size() == 21, 10000));
        // Index 20 is the 21st song, the only one on the second page.
        assertEquals("Cx4zA5sQ6wT", adapter.mvEntities.get(20).getId());
        // The first collect tap is a plain click; the later ones use tap, which idles first.
        jpop.findViewById(R.id.collect_layout).performClick();
        // The label switches to the collected string, and the second tap switches it back.
        assertEquals(main.getString(R.string.is_collection_tv), text(jpop, R.id.collect_tv));
        tap(jpop.findViewById(R.id.collect_layout));
        assertEquals(main.getString(R.string.collection), text(jpop, R.id.collect_tv));
        tap(jpop.findViewById(R.id.edit));
        Intent edit = shadowOf(jpop).getNextStartedActivity();
        assertEquals(EditMvListActivity.class.getName(), edit.getComponent().getClassName());
        // The edit screen gets all 21 songs in the mvEntityList extra.
        assertEquals(21, ((List<?>) edit.getSerializableExtra("mvEntityList")).size());

        // a YouTube playlist, read through the YouTube Data API
        row(window.findViewById(R.id.mv_main_recycler), 4).findViewById(R.id.mv_playlist_item_container).performClick();
        MvPlaylistActivity youtube = follow(all, MvPlaylistActivity.class);
        MvListAdapter ytAdapter = listAdapter(youtube);
        assertTrue(AppRunner.waitFor(() -> ytAdapter.mvEntities.size() == 5, 10000));
        // play_view plays the first of its 5 videos.
        youtube.findViewById(R.id.play_view).performClick();
        assertEquals("Xc5Vb6Nm7As", playing());

        // the hot list
        MvActvity.start(main, "mv_hot");
        MvActvity hot = follow(main, MvActvity.class);
        MvAllWindow hotWindow = hot.findViewById(R.id.mv_window);
        assertTrue(AppRunner.waitFor(() -> hotWindow.videoAdapter.getPlaylistCount() == 7, 10000));
        // Seven hot items, with "Official Videos" first.
        assertEquals("Official Videos", titles(hotWindow).get(0));
    }

    @Test
    public void theListsOfAClosedMainScreenNoLongerRedraw() {
        // A separate MainActivity, built only to be destroyed; its latest adapter is watched for
        // redraws.
        ActivityController<MainActivity> closed = Robolectric.buildActivity(MainActivity.class).setup();
        DiscoverWindow window = (DiscoverWindow) ((ViewPager) closed.get().findViewById(R.id.main_pager)).findViewWithTag("musicListTab1");
        // An array, so the anonymous observer can set the flag.
        boolean[] redrawn = {false};
        window.latestAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                redrawn[0] = true;
            }
        });
        closed.destroy();
        // A PlayerPlayingEvent posted after destroy and 3 s of looper time must not reach
        // onChanged.
        EventBusHelper.post(new PlayerPlayingEvent());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(redrawn[0]);
    }

    /** What the pull gesture ends in: the layout's refresh listener is called. */
    private static void pull(SwipeRefreshLayout layout) {
        try {
            // Reads SwipeRefreshLayout's private mListener by reflection; a missing field ends in
            // IllegalStateException.
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A tap after the previous one has settled (Butter Knife ignores taps until the looper runs). */
    static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
    }

    private String playing() {
        // Lets the click's posted work run before the id is read; the floating window must exist
        // by then.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(player.floatingWindow);
        return player.floatingWindow.youtubePlayer.getVideoId();
    }

    static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        // The message names the activity that failed to start anything.
        assertNotNull("nothing started from " + from, next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        // Builds the started activity from that same intent and runs setup, so its extras reach
        // it.
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** The row at position, scrolled into view and laid out. */
    static View row(RecyclerView list, int position) {
        // Scrolls, then idles, so the row is bound and laid out; a null holder means the position
        // was never bound.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    private static MvListAdapter listAdapter(Activity playlist) {
        return (MvListAdapter) ((RecyclerView) playlist.findViewById(R.id.mv_playlist_recycler)).getAdapter();
    }

    private static int count(View parent, int id) {
        // Counts adapter items, not laid-out children, so rows out of view count too.
        return ((RecyclerView) parent.findViewById(id)).getAdapter().getItemCount();
    }

    private static String text(Object parent, int id) {
        // The parent may be an Activity or a View; anything else fails the cast to View.
        View view = parent instanceof Activity ? ((Activity) parent).findViewById(id) : ((View) parent).findViewById(id);
        return ((TextView) view).getText().toString();
    }

    /** The titles the rows show. */
    private static List<String> titles(MvAllWindow window) {
        List<String> titles = new ArrayList<>();
        RecyclerView list = window.findViewById(R.id.mv_main_recycler);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Each row is scrolled into view in turn, so a list longer than the screen is still
            // read in full.
            titles.add(text(row(list, i), R.id.mv_playlist_title));
        }
        return titles;
    }

    private static List<String> ids(List<MVEntity> list) {
        List<String> ids = new ArrayList<>();
        // Ids in list order, so the offline check compares order as well as content.
        for (MVEntity entity : list) ids.add(entity.getId());
        return ids;
    }
}
