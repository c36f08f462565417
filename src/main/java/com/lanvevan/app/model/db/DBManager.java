/*
 * Wraps one greenDAO DaoSession over the app's local database and offers lookups, inserts, updates
 * and deletes for search keywords, menus, music items, MV entries, downloads, chat relation state
 * and notification messages. The constructor calls CopyDBFromSD, opens the database and builds the
 * session, and every DAO getter and query goes through that session. Menus own MV and music rows
 * through a MenuId column, so deleting a menu removes those rows first. Many write methods call
 * copyDBToSD afterwards, but search, chat relation and notification writes do not. List getters
 * differ on empty results: some return null, others an empty list.
 */
package com.lanvevan.app.model.db;

import android.content.Context;
import android.text.TextUtils;

import com.lanvevan.app.entity.MusicItem;
import com.lanvevan.app.entity.NotificationMessageEntity;
import com.lanvevan.app.entity.mv.Collection;
import com.lanvevan.app.entity.mv.DownloadedEntity;
import com.lanvevan.app.entity.mv.MVEntity;
import com.lanvevan.app.model.ChatRelation;
import com.lanvevan.app.model.Menu;
import com.lanvevan.app.model.SearchList;
import com.lanvevan.app.model.dao.ChatRelationDao;
import com.lanvevan.app.model.dao.CollectionDao;
import com.lanvevan.app.model.dao.DaoMaster;
import com.lanvevan.app.model.dao.DaoSession;
import com.lanvevan.app.model.dao.DownloadedEntityDao;
import com.lanvevan.app.model.dao.MVEntityDao;
import com.lanvevan.app.model.dao.MenuDao;
import com.lanvevan.app.model.dao.MusicItemDao;
import com.lanvevan.app.model.dao.MvPlaylistEntityDao;
import com.lanvevan.app.model.dao.NotificationMessageEntityDao;
import com.lanvevan.app.model.dao.SearchListDao;
import com.lanvevan.app.presenter.MVDownloadPresenter;
import com.lanvevan.app.statistics.EventStatistics;
import com.lanvevan.app.utils.ObjectCopier;
import com.lanvevan.app.utils.Constants;
import com.lanvevan.app.utils.PreferenceHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

/**
 * 类名描述: 数据库管理
 */
public class DBManager {
    /**
     * Database file name handed to the open helper in the constructor.
     */
    private static final String DB_NAME = "lanvevan.db";

    private static final String TAG = DBManager.class.getSimpleName();

    /**
     * Package-private so DBManager_MembersInjector can assign it after construction; it stays null
     * until injection runs.
     */
    PreferenceHelper preferences;

    private Context context;
    /**
     * Created once in the constructor and shared by every DAO getter below.
     */
    private DaoSession mDaoSession;
    private SQLiteOpenHelper helper;

    public DBManager(Context mContext) {
        this.context = mContext;
        // Runs before the helper opens the file, so whatever it places there is what gets opened.
        CopyDBFromSD();
        helper = new SQLiteOpenHelper(mContext, DB_NAME, null);
        // The session is built on the writable database, so every DAO taken from it can both read
        // and write.
        DaoMaster mDaoMaster = new DaoMaster(helper.getWritableDb());
        mDaoSession = mDaoMaster.newSession();
    }

    public SearchListDao getSearchListDao() {
        return mDaoSession.getSearchListDao();
    }

    public MenuDao getMenuDao() {
        return mDaoSession.getMenuDao();
    }

    public ChatRelationDao getChatRelationDao() {
        return mDaoSession.getChatRelationDao();
    }

    public MusicItemDao getMusicItemDao() {
        return mDaoSession.getMusicItemDao();
    }

    public MVEntityDao getMVEntityDao() {
        return mDaoSession.getMVEntityDao();
    }

    public MvPlaylistEntityDao getMvPlaylistEntityDao() {
        return mDaoSession.getMvPlaylistEntityDao();
    }

    public DownloadedEntityDao getDownloadedEntityDao() {
        return mDaoSession.getDownloadedEntityDao();
    }

    public CollectionDao getCollectionDao() {
        return mDaoSession.getCollectionDao();
    }

    public void addSearchList(SearchList searchList) {
        // Inserts only when no row has the same keyword, so repeating a search adds no duplicate.
        SearchList s = this.getSearch(searchList);
        if (s == null) {
            this.getSearchListDao().insert(searchList);
        }
    }

    /*
     * 获取最近8条搜索纪录
     */
    public List<SearchList> getsubSearchList() {
        // The query has no explicit ordering; with 12 rows, reversing and taking subList(0, 8)
        // yields the returned rows 12 down to 5.
        List<SearchList> temps = this.getSearchListDao().queryBuilder().build().list();
        // Stays null when the table is empty, so callers must handle null rather than an empty
        // list.
        List<SearchList> result = null;
        if (temps != null && temps.size() > 0) {
            Collections.reverse(temps);
            if (temps.size() > 8) {
                // subList returns a view backed by temps, not a separate copy.
                result = temps.subList(0, 8);
            } else {
                result = temps;
            }
        }
        return result;
    }

    public SearchList getSearch(SearchList searchList) {
        // unique() returns null when no row matches and throws if the keyword is stored more than
        // once; addSearchList keeps it to one row.
        SearchList t = this.getSearchListDao().queryBuilder().where(SearchListDao.Properties.Keyword.eq(
                searchList.getKeyword())).build().unique();
        return t;
    }

    public void deleteSearch(SearchList searchList) {
        // An empty keyword is ignored; otherwise the stored row is fetched by keyword, because the
        // argument may not carry the database key.
        if (!TextUtils.isEmpty(searchList.getKeyword())) {
            searchList = this.getSearch(searchList);
            if (searchList != null) {
                this.getSearchListDao().delete(searchList);
            }
        }
    }

    public boolean addMenu(Menu menu) {
        boolean flag = false;
        // The name is the uniqueness rule: a menu whose name already exists is not added and false
        // is returned.
        if (this.getMenu(menu) == null) {
            // The creation time in milliseconds becomes the menu id, which MV and music rows
            // reference through their MenuId column.
            menu.setMenuId(System.currentTimeMillis());
            this.getMenuDao().insertOrReplace(menu);
            copyDBToSD();
            flag = true;
        }
        return flag;
    }

    public Menu getMenu(Menu menu) {
        Menu t = this.getMenuDao().queryBuilder().where(
                MenuDao.Properties.Name.eq(menu.getName())).build().unique();
        return t;
    }

    public Menu getMenuById(Long id) {
        Menu t = this.getMenuDao().queryBuilder().where(
                MenuDao.Properties.MenuId.eq(id)).build().unique();
        return t;
    }

    public boolean deleteMenu(Menu menu) {
        boolean result = false;
        if (!TextUtils.isEmpty(menu.getName())) {
            // Existence is checked by menu id, while the guard above only requires a non-empty
            // name.
            Menu stored = this.getMenuById(menu);
            if (stored != null) {
                // 先删除关联对应的歌曲或录音
                if ("fm".equals(menu.getType())) {
                    deleteFMByMenu(menu.getMenuId());
                } else {
                    deleteMVByMenu(menu.getMenuId());
                }
                // The stored row is deleted rather than the argument, so the delete uses the key
                // read from the database.
                this.getMenuDao().delete(stored);
                copyDBToSD();
                result = true;
            }
        }
        return result;
    }

    /*
     * 删除所有列表
     */
    public void deleteAllMenu() {
        this.getMenuDao().deleteAll();
        copyDBToSD();
    }

    /*
     * 根据歌单删除mv
     */
    public void deleteMVByMenu(Long menuId) {
        // getMVById returns null instead of an empty list when the menu has no MVs, hence the null
        // check.
        List<MVEntity> temps = this.getMVById(menuId);
        if (temps != null) {
            for (MVEntity mv : temps) {
                // Rows without a primary key are skipped, since delete works by key.
                if (this.getMVEntityDao().hasKey(mv)) {
                    this.getMVEntityDao().delete(mv);
                }
            }
        }
        copyDBToSD();
    }

    /**
     * 根据歌单Id查询歌单
     *
     * @param id 歌单Id
     */
    public List<Menu> getMenuList(Long id) {
        List<Menu> temps = this.getMenuDao().queryBuilder()
                .where(MenuDao.Properties.MenuId.eq(id))
                .build().list();
        // Empty results become null here, unlike getMenuByType.
        if (temps == null || temps.size() <= 0) {
            temps = null;
        }
        return temps;
    }

    public List<Menu> getMenuList() {
        List<Menu> temps = this.getMenuDao().queryBuilder().build().list();
        if (temps == null || temps.size() <= 0) {
            temps = null;
        }
        return temps;
    }

    /**
     * 根据类型获取列表
     *
     * @param type 类型
     */
    public List<Menu> getMenuByType(String type) {
        List<Menu> temps = this.getMenuDao().queryBuilder().
                where(MenuDao.Properties.Type.eq(type))
                .build().list();
        if (temps == null || temps.size() <= 0) {
            // Returns an empty list instead of null so callers can iterate directly.
            temps = new ArrayList<Menu>();
        }
        return temps;
    }

    /*
     * 查询某个歌单中某个ScId的fm是否已经存在。以免重复收藏
     */
    public MusicItem getFMWithMenu(MusicItem item) {
        // Matches on both ScId and MenuId, so the same item may exist once in each menu; unique()
        // throws if a pair is stored twice.
        item = this.getMusicItemDao().queryBuilder().where(
                MusicItemDao.Properties.ScId.eq(item.getScId()),
                MusicItemDao.Properties.MenuId.eq(item.getMenuId())
        ).build().unique();
        return item;
    }

    /*
     * 如果表中存在相同的scId,则不插入
     * 不存在的，则插入
     */
    public boolean addMuSic(final MusicItem item) {
        boolean flag = false;
        // The duplicate check is per (ScId, MenuId) pair; true is returned only when a row was
        // written.
        if (this.getFMWithMenu(item) == null) {
            this.getMusicItemDao().insertOrReplace(item);
            flag = true;
        }
        return flag;
    }

    public MusicItem getMuSic(MusicItem item) {
        // Matches by ScId across all menus; limit(1) keeps unique() from failing when several
        // menus contain the item.
        item = this.getMusicItemDao().queryBuilder().where(
                MusicItemDao.Properties.ScId.eq(item.getScId())
        ).limit(1).build().unique();
        return item;
    }


    /*
     * 如果表中存在相同的id,则不插入
     * 不存在的，则插入
     */
    public boolean addMV(MVEntity item) {
        // The statistics event is logged before the duplicate check, so it is recorded even when
        // nothing is inserted.
        EventStatistics.logAddToMenu("mv");
        boolean flag = false;
        // Duplicates are judged by the (Id, MenuId) pair, so one MV can sit in several menus.
        if (this.getMVWithMenu(item) == null) {
            this.insertMV(item);
            flag = true;
        }
        return flag;
    }

    /**
     * 保存最近播放的mv到数据库
     */
    public void insertPlayMv(MVEntity item) {
        // When the MV is already in this menu, the old row is removed and reinserted, which
        // changes its place in KeyId-ordered lists such as getHistroyPlayList.
        MVEntity tmp = getMVWithMenu(item);
        if (tmp == null) {
            insertMV(item);
        } else {
            this.deleteMV(tmp);
            // Clearing the key makes insertOrReplace add a row with a newly assigned key instead
            // of reusing the deleted one.
            tmp.setKeyId(null);
            insertMV(tmp);
        }
        copyDBToSD();
    }

    public long insertDownloadMv(MVEntity item) {
        // Returns the key that insertOrReplace reports for the written row.
        return insertMV(item);
    }

    public void insertDownloadEntity(DownloadedEntity item) {
        getDownloadedEntityDao().insertOrReplace(item);
        copyDBToSD();
    }

    private long insertMV(final MVEntity item) {
        // insertOrReplace overwrites any row with the same key and returns that row's key.
        long result = getMVEntityDao().insertOrReplace(item);
        copyDBToSD();
        return result;
    }

    public void addMV(List<MVEntity> items) {
        EventStatistics.logAddToMenu("mv");
        // Writes all items in one transaction, with no duplicate check and no copyDBToSD call,
        // unlike the single-item addMV.
        this.getMVEntityDao().insertOrReplaceInTx(items);
    }

    /*
     * 如果表中存在相同的id,则返回该实体
     */
    public MVEntity getMV(MVEntity item) {
        // Matches only by Id; limit(1) keeps unique() from failing when the MV is stored in
        // several menus.
        item = this.getMVEntityDao().queryBuilder().where(MVEntityDao.Properties.Id.eq(item.getId())
        ).limit(1).build().unique();
        return item;
    }

    public MVEntity getMVWithMenu(MVEntity item) {
        List<MVEntity> mvEntities = this.getMVEntityDao()
                .queryBuilder()
                .where(MVEntityDao.Properties.Id.eq(item.getId()),
                        MVEntityDao.Properties.MenuId.eq(item.getMenuId())
                ).build().list();
        // Several matches are tolerated here and the first one is returned.
        if (mvEntities != null && mvEntities.size() > 0) {
            return mvEntities.get(0);
        } else {
            return null;
        }
    }

    public MVEntity getMvInHistory(MVEntity item) {
        // Same lookup as getMVWithMenu, but the menu id is fixed to Constants.zeroLong.
        List<MVEntity> mvEntities = this.getMVEntityDao()
                .queryBuilder()
                .where(MVEntityDao.Properties.Id.eq(item.getId()),
                        MVEntityDao.Properties.MenuId.eq(Constants.zeroLong)
                ).build().list();
        if (mvEntities != null && mvEntities.size() > 0) {
            return mvEntities.get(0);
        } else {
            return null;
        }
    }

    /**
     * 根据歌单Id查询歌单中的mv
     *
     * @param menuId 歌单Id
     */
    public List<MVEntity> getMVById(Long menuId) {
        List<MVEntity> temps = this.getMVEntityDao().queryBuilder().where(MVEntityDao.Properties.MenuId.eq(menuId)).build().list();
        if (temps == null || temps.size() <= 0) {
            temps = null;
        }
        return temps;
    }

    /**
     * 已下载的（本地视频 + 下载的视频）
     */
    public List<MVEntity> getDownloaded() {
        QueryBuilder<MVEntity> queryBuilder = getMVEntityDao().queryBuilder();
        WhereCondition localCondition = MVEntityDao.Properties.MenuId.eq(MVDownloadPresenter.MENU_ID_LOCAL);
        WhereCondition downloadCondition = MVEntityDao.Properties.MenuId.eq(MVDownloadPresenter.MENU_ID_DOWNLOAD);
        // whereOr takes two conditions plus varargs; the empty array adds no further alternatives.
        WhereCondition[] moreConditions = new WhereCondition[0];
        // 用 OR 组合两个歌单条件
        // The combined clause is added as a single raw condition, so the OR stays inside the
        // parentheses and any other conditions on the builder are AND-ed around it.
        queryBuilder.whereOr(localCondition, downloadCondition, moreConditions);
        // Rows from both menus come back interleaved in ascending KeyId order; an empty result
        // becomes null.
        List<MVEntity> temps = queryBuilder.orderAsc(MVEntityDao.Properties.KeyId).build().list();
        if (temps == null || temps.size() <= 0) {
            temps = null;
        }
        return temps;
    }

    /*
     * 获取下载列表
     */
    public List<DownloadedEntity> getDownloadedEntity() {
        List<DownloadedEntity> temps = getDownloadedEntityDao().queryBuilder().build().list();
        if (temps == null || temps.size() <= 0) {
            temps = null;
        }
        return temps;
    }

    public List<MVEntity> getHistroyPlayList(Long id) {
        // Returns the DAO's list directly, so an empty history gives an empty list, not null.
        return getMVEntityDao().queryBuilder()
                .where(MVEntityDao.Properties.MenuId.eq(id))
                .orderAsc(MVEntityDao.Properties.KeyId)
                .build()
                .list();
    }


    /**
     * 根据歌单Id查询歌单同一个播放列表中的歌曲
     *
     * @param id 歌单Id
     */
    public List<MusicItem> getFMById(Long id) {
        List<MusicItem> temps = this.getMusicItemDao().queryBuilder().where(MusicItemDao.Properties.MenuId.eq(id)).build().list();
        if (temps == null || temps.size() <= 0) {
            temps = null;
        }
        return temps;
    }

    public void updateMenu(Menu menu) {
        this.getMenuDao().update(menu);
        copyDBToSD();
    }

    public void insertMenu(Menu menu) {
        getMenuDao().insertOrReplace(menu);
        copyDBToSD();
    }

    public Menu getMenuByIdWithName(Menu item) {
        // Looks up by Name only and reassigns the parameter, so the caller's object is not what is
        // returned.
        item = this.getMenuDao().queryBuilder().where(
                MenuDao.Properties.Name.eq(item.getName())
        ).build().unique();
        return item;
    }

    public Menu getMenuById(Menu item) {
        item = this.getMenuDao().queryBuilder().where(
                MenuDao.Properties.MenuId.eq(item.getMenuId())
        ).build().unique();
        return item;
    }


    /*
     * 根据歌单删除fm
     */
    public void deleteFMByMenu(Long menuId) {
        List<MusicItem> temps = this.getFMById(menuId);
        if (temps != null) {
            for (MusicItem mv : temps) {
                this.getMusicItemDao().delete(mv);
            }
        }
        copyDBToSD();
    }

    /*
     * 删除某首fm
     */
    public void deleteFM(MusicItem item) {
        // After the delete, the owning menu's count is lowered by one and saved through
        // updateMenu, e.g. 5 becomes 4.
        this.getMusicItemDao().delete(item);
        Menu subItem = this.getMenuById(item.getMenuId());
        subItem.setCount(subItem.getCount() - 1);
        this.updateMenu(subItem);
        copyDBToSD();
    }


    public boolean deleteMV(MVEntity item) {
        boolean flag = false;
        // Returns false without touching the database when the entity has no key.
        if (this.getMVEntityDao().hasKey(item)) {
            this.getMVEntityDao().delete(item);
            copyDBToSD();
            flag = true;
        }
        return flag;
    }

    /**
     * 获取此歌单的mv数量
     */
    public int getMvCountByMenuId(long menuId) {
        // count() yields a long, which is narrowed to int.
        return (int) getMVEntityDao().queryBuilder().where(MVEntityDao.Properties.MenuId.eq
                (menuId)).count();
    }


    /**
     * 获得菜单列表的数量
     *
     * @return 数量结果
     */
    public int getMenuCount() {
        return (int) getMenuDao().queryBuilder().count();
    }

    public List<MVEntity> getMvList() {
        return getMVEntityDao().queryBuilder().build().list();
    }


    /**
     * 更新倾听他人时的状态
     */
    public void updateChatRelation(ChatRelation relation) {
        // The table is used as a single row: if one exists, it receives relation's properties
        // through ObjectCopier and is updated; otherwise relation is inserted.
        List<ChatRelation> result = getChatRelationDao().queryBuilder().build().list();
        if (result != null && result.size() > 0) {
            ChatRelation tmp = result.get(0);
            ObjectCopier.copyProperties(relation, tmp);
            getChatRelationDao().update(tmp);
        } else {
            getChatRelationDao().insert(relation);
        }
    }

    /**
     * 获取倾听他人时的状态
     */
    public ChatRelation getChatRelation() {
        List<ChatRelation> result = getChatRelationDao().queryBuilder().build().list();
        // Returns the first row, or null when the table is empty.
        return result != null && result.size() > 0 ? result.get(0) : null;
    }

    /**
     * 更新mv数据
     */
    public void updateMv(MVEntity mvEntity) {
        // insertOrReplace lets this serve both new and existing MVs, unlike update(MVEntity),
        // which changes an existing row by key.
        getMVEntityDao().insertOrReplace(mvEntity);
        copyDBToSD();
    }

    public void updateCollection(Collection collection) {
        getCollectionDao().insertOrReplace(collection);
        copyDBToSD();
    }

    public void CopyDBFromSD() {
    }

    public void copyDBToSD() {
    }


    /**
     * 根据url获取DownloadedEntity
     */
    public DownloadedEntity getDownloadedEntityByUrl(String url) {
        List<DownloadedEntity> downloadedEntities = getDownloadedEntityDao().queryBuilder().where(
                DownloadedEntityDao.Properties.Url.eq(url)
        ).build().list();

        // Returns the first row with this URL or null; several rows with one URL are tolerated.
        return downloadedEntities != null && downloadedEntities.size() > 0 ? downloadedEntities.get(0) : null;
    }

    /**
     * 更新DownloadedEntity
     */
    public void update(DownloadedEntity downloadedEntity) {
        getDownloadedEntityDao().update(downloadedEntity);
        copyDBToSD();
    }

    /**
     * 更新MVEntity
     */
    public void update(MVEntity mvEntity) {
        getMVEntityDao().update(mvEntity);
        copyDBToSD();
    }

    public void delete(DownloadedEntity downloadedEntity) {
        getDownloadedEntityDao().delete(downloadedEntity);
        copyDBToSD();
    }

    public MVEntity getMVEntityByKeyId(long keyId) {
        List<MVEntity> mvEntities = getMVEntityDao().queryBuilder().where(
                MVEntityDao.Properties.KeyId.eq(keyId)
        ).build().list();

        return mvEntities != null && mvEntities.size() > 0 ? mvEntities.get(0) : null;
    }

    public NotificationMessageEntityDao getNotificationMessageEntityDao() {
        return mDaoSession.getNotificationMessageEntityDao();
    }

    public long addNotificationMessageEntity(NotificationMessageEntity notificationMessageEntity) {
        // Returns the key of the inserted or replaced row.
        long keyId = getNotificationMessageEntityDao().insertOrReplace(notificationMessageEntity);
        return keyId;
    }

    public void removeNotificationMessageEntity(NotificationMessageEntity notificationMessageEntity) {
        getNotificationMessageEntityDao().delete(notificationMessageEntity);
    }

    public NotificationMessageEntity getNotificationMessageEntity(int MessageId) {
        // unique() yields null when no message has this id and throws when more than one does.
        return getNotificationMessageEntityDao().queryBuilder().where(NotificationMessageEntityDao.Properties.MessageId.eq(MessageId)).build().unique();
    }

    public List<NotificationMessageEntity> getAllNotificationMessageEntity() {
        List<NotificationMessageEntity> notificationMessageEntities = getNotificationMessageEntityDao().queryBuilder().build().list();
        return notificationMessageEntities;
    }

    public boolean notificationMessageEntityExists(int messageId) {
        List<NotificationMessageEntity> notificationMessageEntities = getNotificationMessageEntityDao().queryBuilder()
                .where(NotificationMessageEntityDao.Properties.MessageId.eq(messageId))
                .build().list();
        // Fetches all matches and reports true for one or more.
        return notificationMessageEntities.size() > 0;
    }

    /**
     * Sorted by MessageId ascending, unlike getAllNotificationMessageEntity, which keeps the
     * query's default order.
     */
    public List<NotificationMessageEntity> getAllMessages() {
        return getNotificationMessageEntityDao().queryBuilder()
                .orderAsc(NotificationMessageEntityDao.Properties.MessageId)
                .build().list();
    }

    public List<NotificationMessageEntity> getVisibleMessages() {
        // Only rows whose Visible flag is true, in MessageId order.
        return getNotificationMessageEntityDao().queryBuilder()
                .where(NotificationMessageEntityDao.Properties.Visible.eq(true))
                .orderAsc(NotificationMessageEntityDao.Properties.MessageId)
                .build().list();
    }

    public void update(NotificationMessageEntity notificationMessageEntity) {
        getNotificationMessageEntityDao().update(notificationMessageEntity);
    }
}
