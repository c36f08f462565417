/*
 * Opens SearchViewActivity from the main screen's search button and drives its SearchView through
 * suggestions, submitted searches, duration and tag filters, paging, the playlists tab, search
 * history and "play next". open builds the screen from the intent main tried to start and keeps
 * its controller; submit types a keyword and presses the keyboard's search key; assertVideos polls
 * until the video adapter shows the expected ids. MVPresenter.PAGE_SIZE is static and one test
 * lowers it, so closeScreens puts it back to 20 after every test.
 */
package com.lanvevan.app.view.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.lanvevan.app.AppRunner;
import com.lanvevan.app.R;
import com.lanvevan.app.activity.BaseActivity;
import com.lanvevan.app.activity.MainActivity;
import com.lanvevan.app.activity.MvPlaylistActivity;
import com.lanvevan.app.entity.mv.MVEntity;
import com.lanvevan.app.entity.mv.MvPlaylistEntity;
import com.lanvevan.app.model.SearchList;
import com.lanvevan.app.model.db.DBManager;
import com.lanvevan.app.presenter.MVPresenter;
import com.lanvevan.app.presenter.history.MvPlayerPresenter;
import com.lanvevan.app.view.mv.MvPlaylistAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSettings;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Search from the main screen's search button, against the stand-in server's catalogue.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    private MainActivity main;
    private SearchView view;
    /**
     * Each search screen this test opened, all destroyed in closeScreens, including older ones
     * replaced by a later open.
     */
    private final List<ActivityController<SearchViewActivity>> screens = new ArrayList<>();

    @Before
    public void openSearchFromMain() {
        AppRunner.freshBus();
        main = AppRunner.startMain();
        view = open();
    }

    /**
     * Runs what is queued (Butter Knife re-enables clicks from the looper) and closes the screens,
     * so they leave the (static) event bus before the next test.
     */
    @After
    public void closeScreens() {
        AppRunner.waitFor(() -> true, 0);
        // Restores the static page size lowered by durationAndTagFiltersAndLoadMoreReachTheServer,
        // which would otherwise split later tests' results into pages of two.
        MVPresenter.PAGE_SIZE = 20;
        for (ActivityController<SearchViewActivity> screen : screens) screen.pause().stop().destroy();
    }

    private SearchView open() {
        main.findViewById(R.id.main_search).performClick();
        // The intent main tried to start; building the activity from it keeps its extras.
        Intent intent = shadowOf(main).getNextStartedActivity();
        screens.add(Robolectric.buildActivity(SearchViewActivity.class, intent).setup());
        // Returns the SearchView of the newest screen; the history test calls open again to read
        // history on a second screen.
        return screens.get(screens.size() - 1).get().findViewById(R.id.search_window);
    }

    /** Types the keyword and presses the keyboard's search key. */
    private boolean submit(String keyword) {
        view.searchEdt.setText(keyword);
        view.searchEdt.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The results layout is visible only when the keyword started a search, so a blank keyword
        // returns false.
        return view.searchListLayout.getVisibility() == View.VISIBLE;
    }

    private static List<String> ids(SearchPlayListWindow window) {
        List<String> ids = new ArrayList<>();
        for (MVEntity mv : window.mvAdapter.mvEntities) ids.add(mv.getId());
        return ids;
    }

    /** Waits until the video list shows exactly these ids. */
    private void assertVideos(String... expected) {
        // The wait's result is ignored; the assertion after it fails with the actual list if the
        // ids never matched.
        AppRunner.waitFor(() -> ids(view.search_play_list).equals(Arrays.asList(expected)), 5000);
        assertEquals(Arrays.asList(expected), ids(view.search_play_list));
    }

    private static void clickItem(RecyclerView list, int position) {
        // A wide fixed size lays out every item of a horizontal filter list, so getChildAt finds
        // the wanted position.
        list.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 2000, 200);
        list.getChildAt(position).performClick();
    }

    private List<String> history() {
        List<String> keywords = new ArrayList<>();
        for (Object item : view.historyAdapter.getItems()) keywords.add(((SearchList) item).getKeyword());
        return keywords;
    }

    @Test
    public void typedLettersShowSuggestionsAndASearchShowsTheServersResults() {
        // The hot keyword area fills in with six tags once loaded.
        assertTrue(AppRunner.waitFor(() -> view.mFlowLayout.getChildCount() == 6, 5000));
        assertEquals("Aki Hoshino", ((TextView) view.mFlowLayout.getChildAt(0)).getText().toString());

        view.searchEdt.setText("ne");
        // Advances the main looper's clock by 300 ms so work posted with a delay after typing
        // runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(AppRunner.waitFor(() -> view.queryAdapter.getItemCount() == 2, 5000));
        assertEquals(Arrays.asList("Neon Heart", "Haneul"), view.queryAdapter.getItems());

        assertTrue(submit("seoul"));
        assertVideos("aS1dF2gH3jK", "Qw4eR5tY6uI", "Zx7cV8bN9mL", "Po0iU9yT8rE");
        assertEquals(View.VISIBLE, view.search_play_list.videoCollectionItem.getVisibility());
        assertTrue(view.search_play_list.titleView.getText().toString().startsWith("Seoul Bloom"));
        // The playlists for the same keyword load alongside the videos; two are expected.
        assertTrue(AppRunner.waitFor(() -> view.search_ablum_window.adapter.getPlaylistCount() == 2, 5000));

        // The collection card opens its playlist; the YouTube row opens the same search in a browser.
        view.search_play_list.videoCollectionItem.performClick();
        Intent playlist = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MvPlaylistActivity.class.getName(), playlist.getComponent().getClassName());
        // The playlist screen gets the entity as a serializable extra under "playlist_entity".
        assertEquals("SG03", ((MvPlaylistEntity) playlist.getSerializableExtra("playlist_entity")).getOriginalId());
        view.reverLayout.performClick();
        Intent youtube = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, youtube.getAction());
        // The keyword goes into the search_query parameter of the YouTube results URL.
        assertEquals("https://www.youtube.com/results?search_query=seoul", youtube.getDataString());
    }

    @Test
    public void durationAndTagFiltersAndLoadMoreReachTheServer() throws Exception {
        // Pages of two, so that the catalogue's few videos span several pages ("-" is in every title).
        MVPresenter.PAGE_SIZE = 2;
        SearchPlayListWindow window = view.search_play_list;
        assertTrue(submit("-"));
        assertVideos("hK3vQm9TzLw", "p8WnR2xYc4E");

        // "< 4 min" is sent as duration=short, for the search and for the next page.
        clickItem(window.time_recyler, 1);
        assertVideos("hK3vQm9TzLw", "tR5yUe3iOp9");
        // Scrolling far past the end asks for the next page, which is appended, so four videos
        // show.
        window.scrollTo(0, 100000);
        assertVideos("hK3vQm9TzLw", "tR5yUe3iOp9", "Lk9Jh8Gf7Ds", "mQ2wE3rT4yU");

        // The "preview" tag is sent as filter=preview, together with the duration.
        clickItem(window.select_recyler, 0);
        assertVideos("tR5yUe3iOp9", "Zx7cV8bN9mL");
        // Scrolled back to the top first, so the next scroll to the end is a fresh move that asks
        // for another page.
        window.scrollTo(0, 0);
        window.scrollTo(0, 100000);
        // Only one more video comes, so this filter combination matches three.
        assertVideos("tR5yUe3iOp9", "Zx7cV8bN9mL", "Zx1cV2bN3mQ");

        // The playlists tab pages on through the playlist search.
        view.tabLayout.getChildAt(1).performClick();
        SearchAblumWindow albums = view.search_ablum_window;
        assertEquals(View.VISIBLE, albums.getVisibility());
        String live = "PLBestLiveConcerts0000000000000000", acoustic = "PLAcousticSessions0000000000000000";
        assertEquals(Arrays.asList(live, acoustic), playlistIds(albums.adapter));
        // Lets queued and short-delayed work run before the scroll that asks for more playlists.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        albums.scrollTo(0, 100000);
        assertTrue(AppRunner.waitFor(() -> albums.adapter.getPlaylistCount() == 4, 5000));
        // The second page is appended after the first two playlists.
        assertEquals(Arrays.asList(live, acoustic, "PLOfficialVideos000000000000000000", "PLNewTeasers0000000000000000000000"), playlistIds(albums.adapter));
    }

    private static List<Object> playlistIds(MvPlaylistAdapter adapter) throws Exception {
        Field field = MvPlaylistAdapter.class.getDeclaredField("items");
        field.setAccessible(true);
        List<Object> ids = new ArrayList<>();
        // The adapter's items mix types; only MvPlaylistEntity items are kept, so other rows are
        // skipped.
        for (Object item : (List<?>) field.get(adapter)) if (item instanceof MvPlaylistEntity) ids.add(((MvPlaylistEntity) item).getOriginalId());
        return ids;
    }

    @Test
    public void historyKeepsTheKeywordAndDeletesItOnRequest() {
        assertTrue(submit("nordlys"));
        // The submitted keyword is saved to history as typed.
        assertEquals(Arrays.asList("nordlys"), history());

        // A new search screen reads it back from the database; a tap on it searches again.
        view = open();
        assertEquals(Arrays.asList("nordlys"), history());
        clickItem(view.historyRv, 0);
        assertVideos("Rf3tG4yH5uJ", "Ik6oL7pA8sD", "Fg9hJ0kL1zX", "Cv2bN3mQ4wE");

        view.historyRv.getChildAt(0).findViewById(R.id.deleteIm).performClick();
        assertTrue(history().isEmpty());
        // A fresh DBManager confirms the keyword is gone from the table, not just from the
        // adapter.
        assertEquals(0, new DBManager(RuntimeEnvironment.getApplication()).getSearchListDao().count());
    }

    @Test
    public void anEmptyKeywordSearchesNothingAndATagSearchesItsKeyword() {
        assertFalse(submit("   "));
        // A condition that never holds makes this wait the full 500 ms, giving any search that was
        // wrongly started time to show up.
        AppRunner.waitFor(() -> false, 500);
        assertEquals(View.VISIBLE, view.searchTagLayout.getVisibility());
        assertTrue(view.search_play_list.mvAdapter.mvEntities.isEmpty());
        assertTrue(history().isEmpty());

        // A hot keyword tag searches its keyword and keeps it in history.
        assertTrue(AppRunner.waitFor(() -> view.mFlowLayout.getChildCount() == 6, 5000));
        // Tag 2 searches its own text, which history keeps with the tag's capitalisation.
        view.mFlowLayout.getChildAt(2).performClick();
        assertVideos("Rf3tG4yH5uJ", "Ik6oL7pA8sD", "Fg9hJ0kL1zX", "Cv2bN3mQ4wE");
        assertEquals(Arrays.asList("Nordlys"), history());
    }

    @Test
    public void anEarlierResultAddedAsNextIsPlayedNext() throws Exception {
        ShadowSettings.setCanDrawOverlays(true);
        assertTrue(submit("seoul"));
        assertVideos("aS1dF2gH3jK", "Qw4eR5tY6uI", "Zx7cV8bN9mL", "Po0iU9yT8rE");
        // This test opened only one search screen, so index 0 is it.
        RecyclerView results = screens.get(0).get().findViewById(R.id.youtubeRv);
        clickItem(results, 2);
        Field field = BaseActivity.class.getDeclaredField("playerManager");
        field.setAccessible(true);
        MvPlayerPresenter player = (MvPlayerPresenter) field.get(main);
        // Tapping row 2 makes that video the current one.
        assertEquals("Zx7cV8bN9mL", player.currentMv.getId());

        // the first row's "play next" moves it behind the one playing; next plays it
        results.getChildAt(0).findViewById(R.id.music_item_more).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.play_next).performClick();
        // Runs what the "play next" click queued before the player's next button is pressed.
        AppRunner.waitFor(() -> true, 0);
        player.floatingWindow.findViewById(R.id.play_next).performClick();
        // The video added as next plays ahead of the rest of the queue.
        assertEquals("aS1dF2gH3jK", player.currentMv.getId());
    }
}
