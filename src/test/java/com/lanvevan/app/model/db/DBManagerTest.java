/*
 * Exercises DBManager directly against the Robolectric application, with no screens involved. Each
 * test gets a new DBManager in setUp, and entities are built by small helpers that fill only the
 * fields the queries touch. The assertions pin down the counts and orders the app's lists depend
 * on, so a change to a query's ordering, limit or key shows up here.
 */
package com.lanvevan.app.model.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lanvevan.app.entity.NotificationMessageEntity;
import com.lanvevan.app.entity.NotificationMessageJson;
import com.lanvevan.app.entity.mv.MVEntity;
import com.lanvevan.app.entity.mv.MvPlaylistEntity;
import com.lanvevan.app.entity.mv.SnippetEntity;
import com.lanvevan.app.entity.mv.ThumbnailsEntity;
import com.lanvevan.app.entity.mv.ThumbnailsItemEntity;
import com.lanvevan.app.model.SearchList;
import com.lanvevan.app.utils.Constants;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The rules the app's lists rest on that the screens' tests do not reach: at most eight unique
 * keywords newest first, a replayed video moving to the end of history, collected playlists keyed
 * by their original id, and messages filtered by visibility.
 */
@RunWith(RobolectricTestRunner.class)
public class DBManagerTest {
    private DBManager db;

    @Before
    public void setUp() {
        // Built the way DbManagerFactory builds the app's instance.
        db = new DBManager(RuntimeEnvironment.getApplication());
    }

    private static MVEntity mv(String id, long menuId) {
        // Both thumbnail slots share one item, and only the id, the menu id and the title vary.
        MVEntity mv = new MVEntity();
        mv.setId(id);
        mv.setMenuId(menuId);
        SnippetEntity snippet = new SnippetEntity();
        snippet.setTitle("title " + id);
        ThumbnailsEntity thumbnails = new ThumbnailsEntity();
        ThumbnailsItemEntity item = new ThumbnailsItemEntity();
        item.setUrl("http://img.example/" + id + ".jpg");
        thumbnails.setDefaultX(item);
        thumbnails.setHigh(item);
        snippet.setThumbnails(thumbnails);
        mv.setSnippet(snippet);
        return mv;
    }

    private static List<String> ids(List<MVEntity> mvs) {
        // A null result turns into an empty list, so a missing history compares cleanly.
        List<String> ids = new ArrayList<>();
        if (mvs != null) {
            for (MVEntity mv : mvs) {
                ids.add(mv.getId());
            }
        }
        return ids;
    }

    private static SearchList keyword(String keyword) {
        SearchList searchList = new SearchList();
        searchList.setKeyword(keyword);
        return searchList;
    }

    @Test
    public void searchHistoryKeepsUniqueKeywordsNewestFirstAndAtMostEight() {
        // Before any keyword is stored the query returns null, not an empty list.
        assertNull(db.getsubSearchList());
        for (int i = 0; i < 10; i++) {
            db.addSearchList(keyword("k" + i));
        }
        // k3 is added a second time to check for duplicates.
        db.addSearchList(keyword("k3"));

        List<SearchList> recent = db.getsubSearchList();
        // k9 down to k2 is eight keywords, so the repeated k3 keeps its old place and k1 and k0
        // fall outside the eight.
        assertEquals(8, recent.size());
        assertEquals("k9", recent.get(0).getKeyword());
        assertEquals("k2", recent.get(7).getKeyword());
        // Ten rows remain, which shows that re-adding k3 did not create a second row.
        assertEquals(10, db.getSearchListDao().count());

        // The lookup and the delete go by the keyword alone, so a new SearchList with the same
        // text matches.
        db.deleteSearch(keyword("k9"));
        assertNull(db.getSearch(keyword("k9")));
        assertEquals("k8", db.getsubSearchList().get(0).getKeyword());
    }

    @Test
    public void replayedHistoryItemMovesToTheEnd() {
        db.insertPlayMv(mv("a", Constants.zeroLong));
        db.insertPlayMv(mv("b", Constants.zeroLong));
        db.insertPlayMv(mv("c", Constants.zeroLong));
        db.insertPlayMv(mv("a", Constants.zeroLong));

        // Replaying a moves it from first to last, and the count stays 3 because it replaced its
        // earlier row.
        assertEquals(Arrays.asList("b", "c", "a"), ids(db.getHistroyPlayList(Constants.zeroLong)));
        assertEquals(3, db.getMvCountByMenuId(Constants.zeroLong));
        // Found even though menu id 5 was never stored, so the history lookup matches on the video
        // id alone.
        assertNotNull(db.getMvInHistory(mv("a", 5L)));
    }

    @Test
    public void collectedPlaylistsAreKeyedByOriginalIdAndMessagesFilteredByVisibility() {
        MvPlaylistEntity playlist = new MvPlaylistEntity();
        playlist.setOriginalId("PL1");
        playlist.setTitle("first");
        db.getMvPlaylistEntityDao().insertOrReplace(playlist);
        MvPlaylistEntity again = new MvPlaylistEntity();
        again.setOriginalId("PL1");
        again.setTitle("second");
        // Same original id PL1, so insertOrReplace overwrites the first row instead of adding one.
        db.getMvPlaylistEntityDao().insertOrReplace(again);
        assertEquals(1, db.getMvPlaylistEntityDao().count());
        MvPlaylistEntity fromServer = new MvPlaylistEntity();
        fromServer.setOriginalId("PL1");
        // An entity carrying only the original id is enough to delete the stored playlist.
        db.getMvPlaylistEntityDao().delete(fromServer);
        assertEquals(0, db.getMvPlaylistEntityDao().count());

        NotificationMessageJson json = new NotificationMessageJson();
        json.setId(2);
        json.setVisible(true);
        json.setStart("2024-01-02 03:04:05");
        // One json object is reused; each toEntity call captures the id and visibility it has at
        // that moment, as the later id checks show.
        NotificationMessageEntity second = json.toEntity();
        json.setId(1);
        NotificationMessageEntity first = json.toEntity();
        json.setId(3);
        json.setVisible(false);
        // Inserted in the order 2, 1, 3 so the check below shows the query sorts by message id
        // rather than keeping insertion order.
        db.addNotificationMessageEntity(second);
        db.addNotificationMessageEntity(first);
        db.addNotificationMessageEntity(json.toEntity());

        List<NotificationMessageEntity> visible = db.getVisibleMessages();
        // Message 3 is stored but not visible, so only ids 1 and 2 are returned, in ascending
        // order.
        assertEquals(2, visible.size());
        assertEquals(1, visible.get(0).getMessageId());
        assertEquals(2, visible.get(1).getMessageId());
        assertTrue(db.notificationMessageEntityExists(3));
        // The start string from the json is parsed into the entity's start time.
        assertNotNull(db.getNotificationMessageEntity(2).getStartTime());
    }
}
