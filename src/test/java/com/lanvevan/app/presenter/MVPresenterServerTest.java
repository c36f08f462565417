/*
 * Runs MVPresenter's requests against two local StubServer instances and checks what it posts on
 * the event bus. setUp writes the three base URLs into the default shared preferences, takes a
 * presenter from the Dagger component's private provider by reflection, and registers a Recorder
 * on the bus. Each test calls a presenter method, then await drains the main looper until the
 * Recorder holds an event of the wanted type that passes a predicate, and asserts on that event's
 * contents. Each server's request reports show which server a request reached.
 */
package com.lanvevan.app.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.preference.PreferenceManager;

import com.lanvevan.app.activity.MainApplication;
import com.lanvevan.app.cache.DiskStringCache;
import com.lanvevan.app.entity.FMPage;
import com.lanvevan.app.entity.mv.DiscoveryEntity;
import com.lanvevan.app.entity.mv.MVEntity;
import com.lanvevan.app.entity.mv.MvPlaylistEntity;
import com.lanvevan.app.event.DiscoveryEvent;
import com.lanvevan.app.event.FMListEvent;
import com.lanvevan.app.event.MVListEvent;
import com.lanvevan.app.event.MVPageEvent;
import com.lanvevan.app.event.mv.MVPlaylistEvent;
import com.lanvevan.app.event.mv.MVRankEvent;
import com.lanvevan.app.common.EventBusHelper;
import com.lanvevan.app.retrofit.MVRequestInterface;
import com.lanvevan.app.visitor.DaggerAppComponent;
import com.squareup.otto.Subscribe;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Predicate;

import javax.inject.Provider;

import stubserver.StubServer;

/**
 * MVPresenter against the stand-in server: the app's API on one server, the YouTube Data API and
 * suggestions on another (suggestions through "localhost", so all three base URLs differ).
 */
@RunWith(RobolectricTestRunner.class)
public class MVPresenterServerTest {
    /**
     * Static, so one pair of servers serves every test in the class: started once in startServers
     * and stopped once in stopServers.
     */
    private static StubServer apiServer;
    private static StubServer googleServer;
    private static String apiUrl;
    private static String youtubeUrl;
    /**
     * Points at the same server as youtubeUrl but with a different host string, so
     * eachRetrofitFollowsItsSetting can tell which preference each Retrofit read.
     */
    private static String suggestUrl;

    private MainApplication app;
    private MVPresenter presenter;
    /**
     * Registered in setUp and unregistered in tearDown, so a finished test's recorder stops
     * collecting events from the shared bus.
     */
    private final Recorder recorder = new Recorder();

    /** Keeps the events MVPresenter and its callbacks post. */
    public static class Recorder {
        /**
         * await iterates this list while bus callbacks may add to it; a copy-on-write list
         * iterates over a snapshot, so an add during the loop does not throw
         * ConcurrentModificationException.
         */
        final List<Object> events = new CopyOnWriteArrayList<>();
        @Subscribe public void on(MVPageEvent e) { events.add(e); }
        @Subscribe public void on(DiscoveryEvent e) { events.add(e); }
        @Subscribe public void on(FMListEvent e) { events.add(e); }
        @Subscribe public void on(FMPage e) { events.add(e); }
        @Subscribe public void on(MVPlaylistEvent e) { events.add(e); }
        @Subscribe public void on(MVRankEvent e) { events.add(e); }
        @Subscribe public void on(MVListEvent e) { events.add(e); }
    }

    @BeforeClass
    public static void startServers() throws Exception {
        // Port 0 lets the OS choose a free port; start returns the base URL actually bound, which
        // the tests use from then on.
        apiServer = new StubServer(0);
        apiUrl = apiServer.start();
        googleServer = new StubServer(0);
        youtubeUrl = googleServer.start();
        // Only the host text changes; both names reach the same loopback server.
        suggestUrl = youtubeUrl.replace("127.0.0.1", "localhost");
    }

    @AfterClass
    public static void stopServers() {
        apiServer.stop();
        googleServer.stop();
    }

    @Before
    @SuppressWarnings("unchecked")
    public void setUp() throws Exception {
        app = (MainApplication) RuntimeEnvironment.getApplication();
        // The settings must be in place before the component first builds its Retrofits (they are
        // DoubleCheck singletons made on the first MVPresenter request, which comes next).
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("API_URL", apiUrl)
                .putString("YOUTUBE_API_URL", youtubeUrl)
                .putString("SUGGEST_API_URL", suggestUrl)
                .commit();
        // The generated component keeps the presenter provider in a private field with this name;
        // getDeclaredField throws NoSuchFieldException if the generated name differs.
        Field field = DaggerAppComponent.class.getDeclaredField("getSearchMVPresenterProvider");
        field.setAccessible(true);
        // get on the provider builds a presenter wired with the component's real dependencies,
        // including the Retrofits made from the preferences above.
        presenter = ((Provider<MVPresenter>) field.get(app.appComponent)).get();
        EventBusHelper.getInstance();
        EventBusHelper.register(recorder);
    }

    @After
    public void tearDown() {
        EventBusHelper.unregister(recorder);
    }

    @Test
    public void eachRetrofitFollowsItsSetting() {
        // The mapping is retrofitMain to YOUTUBE_API_URL, retrofitRemote to API_URL and
        // retrofitFallback to SUGGEST_API_URL.
        assertEquals(youtubeUrl, presenter.retrofitMain.baseUrl().toString());
        assertEquals(apiUrl, presenter.retrofitRemote.baseUrl().toString());
        assertEquals(suggestUrl, presenter.retrofitFallback.baseUrl().toString());
    }

    @Test
    public void fmTracks() throws Exception {
        presenter.loadFmTracks();
        // Page events with a null mvList are passed over, so only the one carrying the loaded list
        // is returned.
        MVPageEvent page = await(MVPageEvent.class, e -> e.mvList != null);
        assertEquals(0, page.position);
        assertEquals(12, page.mvList.size());
        assertTrue(ids(page.mvList).contains("hK3vQm9TzLw"));
    }

    @Test
    public void discoverChartsAndLatest() throws Exception {
        presenter.loadDiscover();
        // state 0 with a non-null discovery picks the loaded result out of any other
        // DiscoveryEvent posted for this request.
        DiscoveryEntity discovery = await(DiscoveryEvent.class, e -> e.state == 0 && e.discovery != null).discovery;
        assertEquals(8, discovery.getRecommendations().size());
        assertEquals(5, discovery.getCharts().getOricon().size());
        assertFalse(discovery.getLatest().getJapan().isEmpty());
        assertEquals("Seoul Bloom", discovery.getHotSingerPlaylists().get(0).getTitle());
        assertEquals(7, discovery.getGenericPlaylist().size());

        presenter.loadCharts("Billboard");
        // The chart name passed to loadCharts selects the list; its first entry's original id
        // shows the right chart came back.
        assertEquals("Rt5yU6iO7pA", await(FMListEvent.class, e -> e.fmList != null).fmList.get(0).getOriginalId());

        presenter.requestLatest("Korea", 0);
        // Page 0 of the latest list for the region; the returned FMPage carries the region back in
        // cursor.
        FMPage latest = await(FMPage.class, e -> e.page == 0 && e.items != null);
        assertEquals("Korea", latest.cursor);
        assertEquals(8, latest.items.size());
        assertEquals("Ed5rF6tG7yH", latest.items.get(0).getOriginalId());
    }

    @Test
    public void playlistsSingersAndTheirItems() throws Exception {
        presenter.requestPlaylists(0);
        // The message holds the key of the request, which tells apart MVPlaylistEvents from
        // different requests of the same type.
        assertEquals(7, await(MVPlaylistEvent.class, e -> "mv_all".equals(e.message) && e.state == 0).playlistEntities.size());

        presenter.requestHotMv(0, "mv_hot_all", false);
        assertEquals("Official Videos", await(MVPlaylistEvent.class, e -> "mv_hot_all".equals(e.message)).playlistEntities.get(0).getTitle());

        // requestSinger2 reads this field, so it must be set before the call; the answer must hold
        // exactly two titles in this order.
        presenter.singerFilterType = 3;
        presenter.requestSinger2(0, "singer_all");
        MVPlaylistEvent singers = await(MVPlaylistEvent.class, e -> "singer_all".equals(e.message) && e.state == 0);
        assertEquals(Arrays.asList("Seoul Bloom", "Haneul"), titles(singers.playlistEntities));

        presenter.requestPlaylist2(101, 0);
        MVRankEvent items = await(MVRankEvent.class, e -> e.mvEntities != null);
        assertEquals(20, items.mvEntities.size());
        assertEquals("hK3vQm9TzLw", items.mvEntities.get(0).getId());

        // Without clearing, the MVRankEvent from requestPlaylist2 would pass the same predicate
        // and await would return it at once.
        recorder.events.clear();
        presenter.requestSingerItems("SG05", 0);
        assertEquals("Rf3tG4yH5uJ", await(MVRankEvent.class, e -> e.mvEntities != null).mvEntities.get(0).getId());

        recorder.events.clear();
        // Paging state left on this presenter by the earlier requests is reset before the ranking
        // list is loaded.
        presenter.resetPaging();
        presenter.loadRankList("PLBestLiveConcerts0000000000000000");
        MVRankEvent rank = await(MVRankEvent.class, e -> e.mvEntities != null);
        assertEquals(Arrays.asList("Zq7LmB0dVs1", "Uj8iK9oL0pQ", "We4rT5yU6iO", "Xc5Vb6Nm7As", "Ik6oL7pA8sD"), ids(rank.mvEntities));
        // An ISO 8601 duration as the YouTube Data API gives it: 1 hour, 5 minutes, 10 seconds.
        assertEquals("PT1H5M10S", rank.mvEntities.get(0).getContentDetails().getDuration());
    }

    @Test
    public void relatedVideosAndPlayReports() throws Exception {
        // The request below is built straight from retrofitRemote rather than through a presenter
        // method, so the cache and category key the callback may use are set by hand first.
        presenter.localCache = new DiskStringCache(app);
        presenter.categoryCacheKey = "relatedVideo" + "aS1dF2gH3jK";
        presenter.retrofitRemote.create(MVRequestInterface.class).getRelated("aS1dF2gH3jK", ConfigPresenter.getCacheKey())
                .enqueue(new MvListCallback(presenter, "aS1dF2gH3jK"));
        // MvListCallback posts an MVListEvent that carries the video id it was built with.
        MVListEvent related = await(MVListEvent.class, e -> e.mvList != null);
        assertEquals("aS1dF2gH3jK", related.videoId);
        assertEquals("Qw4eR5tY6uI", related.mvList.get(0).getId());

        // execute runs synchronously, so the server has recorded the report before the assertions
        // below read it.
        presenter.retrofitRemote.create(MVRequestInterface.class)
                .reportPlayed("u1", ConfigPresenter.getCacheKey(), Collections.singletonList("aS1dF2gH3jK")).execute();
        assertTrue(apiServer.getReports().contains("reportPlayed:aS1dF2gH3jK"));
        // The play report reached the API server and nothing reached the Google server.
        assertTrue(googleServer.getReports().isEmpty());
    }

    /**
     * OkHttp answers on its own threads and Retrofit hands the callback to the main looper, so the
     * looper is run until an event of the type that the check accepts has been posted (10 s at most).
     */
    private <T> T await(Class<T> type, Predicate<T> check) throws InterruptedException {
        // Deadline 10000 ms with 20 ms sleeps between polls, so at most about 500 polls before
        // failing.
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            // Runs the queued main-looper tasks, which is where Retrofit delivers callbacks and
            // the callbacks post their events.
            shadowOf(Looper.getMainLooper()).idle();
            for (Object event : recorder.events) {
                if (type.isInstance(event) && check.test(type.cast(event))) {
                    return type.cast(event);
                }
            }
        }
        // The message lists every event received, showing what arrived instead of the expected
        // one.
        throw new AssertionError("no " + type.getSimpleName() + " within 10 s; events: " + recorder.events);
    }

    private static List<String> ids(List<MVEntity> list) {
        List<String> ids = new ArrayList<>();
        for (MVEntity entity : list) ids.add(entity.getId());
        return ids;
    }

    private static List<String> titles(List<MvPlaylistEntity> list) {
        List<String> titles = new ArrayList<>();
        for (MvPlaylistEntity entity : list) titles.add(entity.getTitle());
        return titles;
    }
}
