package com.lanvevan.app.model.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lanvevan.app.entity.NotificationMessageEntity;
import com.lanvevan.app.entity.NotificationMessageJson;
import com.lanvevan.app.entity.mv.DownloadedEntity;
import com.lanvevan.app.entity.mv.MVEntity;
import com.lanvevan.app.entity.mv.MvPlaylistEntity;
import com.lanvevan.app.entity.mv.SnippetEntity;
import com.lanvevan.app.entity.mv.ThumbnailsEntity;
import com.lanvevan.app.entity.mv.ThumbnailsItemEntity;
import com.lanvevan.app.model.Menu;
import com.lanvevan.app.model.SearchList;
import com.lanvevan.app.presenter.MVDownloadPresenter;
import com.lanvevan.app.presenter.MvListPresenter;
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
 * The rules the app's lists rest on: unique keywords and menu names, history order, per-menu
 * counts and order index, the downloaded list (menus -1 and -2), collected playlists and messages.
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
        assertNull(db.getsubSearchList());
        for (int i = 0; i < 10; i++) {
            db.addSearchList(keyword("k" + i));
        }
        db.addSearchList(keyword("k3"));

        List<SearchList> recent = db.getsubSearchList();
        assertEquals(8, recent.size());
        assertEquals("k9", recent.get(0).getKeyword());
        assertEquals("k2", recent.get(7).getKeyword());
        assertEquals(10, db.getSearchListDao().count());

        db.deleteSearch(keyword("k9"));
        assertNull(db.getSearch(keyword("k9")));
        assertEquals("k8", db.getsubSearchList().get(0).getKeyword());
    }

    @Test
    public void menusHaveUniqueNamesAndDeletingOneRemovesItsMvs() {
        long before = db.getMenuCount();
        Menu menu = new Menu();
        menu.setName("Road trip");
        menu.setType("mv");
        assertTrue(db.addMenu(menu));
        assertNotNull(menu.getMenuId());

        Menu same = new Menu();
        same.setName("Road trip");
        same.setType("mv");
        assertFalse(db.addMenu(same));
        assertEquals(before + 1, db.getMenuCount());
        assertEquals(1, db.getMenuList(menu.getMenuId()).size());
        assertEquals("Road trip", db.getMenuById(menu.getMenuId()).getName());
        assertTrue(db.getMenuByType("fm").isEmpty());

        assertTrue(db.addMV(mv("a", menu.getMenuId())));
        assertFalse(db.addMV(mv("a", menu.getMenuId())));
        assertTrue(db.addMV(mv("b", menu.getMenuId())));
        assertTrue(db.addMV(mv("a", 7L)));
        assertEquals(2, db.getMvCountByMenuId(menu.getMenuId()));

        assertTrue(db.deleteMenu(menu));
        assertNull(db.getMenuById(menu.getMenuId()));
        assertEquals(0, db.getMvCountByMenuId(menu.getMenuId()));
        assertEquals(1, db.getMvCountByMenuId(7L));
    }

    @Test
    public void replayedHistoryItemMovesToTheEnd() {
        db.insertPlayMv(mv("a", Constants.zeroLong));
        db.insertPlayMv(mv("b", Constants.zeroLong));
        db.insertPlayMv(mv("c", Constants.zeroLong));
        db.insertPlayMv(mv("a", Constants.zeroLong));

        assertEquals(Arrays.asList("b", "c", "a"), ids(db.getHistroyPlayList(Constants.zeroLong)));
        assertEquals(3, db.getMvCountByMenuId(Constants.zeroLong));
        assertNotNull(db.getMvInHistory(mv("a", 5L)));
    }

    @Test
    public void replacingAMenusMvsStoresTheirOrderIndexCountAndIcon() {
        Menu menu = new Menu();
        menu.setName("Ordered");
        menu.setType("mv");
        db.addMenu(menu);
        long menuId = menu.getMenuId();
        db.addMV(mv("old", menuId));

        List<MVEntity> list = Arrays.asList(mv("x", menuId), mv("y", menuId), mv("z", menuId));
        new MvListPresenter(db).replaceMenuMvs(menu, new ArrayList<>(list));
        // Read back from the tables, not from the session's cache.
        db.getMVEntityDao().detachAll();
        db.getMenuDao().detachAll();

        List<MVEntity> stored = db.getMVById(menuId);
        assertEquals(Arrays.asList("x", "y", "z"), ids(stored));
        for (int i = 0; i < stored.size(); i++) {
            assertEquals(String.valueOf(i), stored.get(i).getOrderIndex());
        }
        Menu updated = db.getMenuById(menuId);
        assertEquals(3, updated.getCount());
        assertEquals("http://img.example/x.jpg", updated.getIcon());
    }

    @Test
    public void downloadedListHoldsMenusMinusOneAndMinusTwoInKeyOrder() {
        assertNull(db.getDownloaded());
        MVEntity downloading = mv("d1", MVDownloadPresenter.MENU_ID_DOWNLOAD);
        long key = db.insertDownloadMv(downloading);
        assertEquals(key, downloading.getKeyId().longValue());
        db.insertDownloadMv(mv("d2", MVDownloadPresenter.MENU_ID_LOCAL));
        db.insertDownloadMv(mv("other", 3L));

        assertEquals(Arrays.asList("d1", "d2"), ids(db.getDownloaded()));

        DownloadedEntity record = new DownloadedEntity(null, "http://cdn.example/d1.mp3", null, key, false, false, "d1");
        db.insertDownloadEntity(record);
        DownloadedEntity byUrl = db.getDownloadedEntityByUrl("http://cdn.example/d1.mp3");
        assertEquals(key, byUrl.getMvEntityKeyId());
        assertFalse(byUrl.getDownloaded());

        MVEntity stored = db.getMVEntityByKeyId(key);
        stored.setMenuId(MVDownloadPresenter.MENU_ID_LOCAL);
        db.update(stored);
        assertEquals(Arrays.asList("d1", "d2"), ids(db.getDownloaded()));
        assertEquals(2, db.getMvCountByMenuId(MVDownloadPresenter.MENU_ID_LOCAL));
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
        db.getMvPlaylistEntityDao().insertOrReplace(again);
        assertEquals(1, db.getMvPlaylistEntityDao().count());
        MvPlaylistEntity fromServer = new MvPlaylistEntity();
        fromServer.setOriginalId("PL1");
        db.getMvPlaylistEntityDao().delete(fromServer);
        assertEquals(0, db.getMvPlaylistEntityDao().count());

        NotificationMessageJson json = new NotificationMessageJson();
        json.setId(2);
        json.setVisible(true);
        json.setStart("2024-01-02 03:04:05");
        NotificationMessageEntity second = json.toEntity();
        json.setId(1);
        NotificationMessageEntity first = json.toEntity();
        json.setId(3);
        json.setVisible(false);
        db.addNotificationMessageEntity(second);
        db.addNotificationMessageEntity(first);
        db.addNotificationMessageEntity(json.toEntity());

        List<NotificationMessageEntity> visible = db.getVisibleMessages();
        assertEquals(2, visible.size());
        assertEquals(1, visible.get(0).getMessageId());
        assertEquals(2, visible.get(1).getMessageId());
        assertTrue(db.notificationMessageEntityExists(3));
        assertNotNull(db.getNotificationMessageEntity(2).getStartTime());
    }
}
