/*
 * Holds one DAO instance per entity type for a single session over the database. For each type,
 * the constructor copies the DaoConfig from the master's map and gives the copy an identity scope
 * of the requested type. It then builds the DAO on that copy and registers it under its entity
 * class so the generic methods of AbstractDaoSession can find it. Because each session works on
 * its own copies, its entity cache is separate from that of any other session built from the same
 * DaoMaster, and clear empties only this session's caches.
 */
package com.lanvevan.app.model.dao;

import com.lanvevan.app.entity.MusicItem;
import com.lanvevan.app.entity.NotificationMessageEntity;
import com.lanvevan.app.entity.mv.Collection;
import com.lanvevan.app.entity.mv.DownloadedEntity;
import com.lanvevan.app.entity.mv.MVEntity;
import com.lanvevan.app.entity.mv.MvPlaylistEntity;
import com.lanvevan.app.model.ChatRelation;
import com.lanvevan.app.model.Menu;
import com.lanvevan.app.model.SearchList;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {
    /**
     * Per-session copies of the master's configs; each holds this session's identity scope for one
     * entity type.
     */
    private final DaoConfig menuDaoConfig;
    private final DaoConfig chatRelationDaoConfig;
    private final DaoConfig searchListDaoConfig;
    private final DaoConfig downloadedEntityDaoConfig;
    private final DaoConfig mVEntityDaoConfig;
    private final DaoConfig collectionDaoConfig;
    private final DaoConfig mvPlaylistEntityDaoConfig;
    private final DaoConfig notificationMessageEntityDaoConfig;
    private final DaoConfig musicItemDaoConfig;

    /**
     * DAOs built on the configs above; each one's cache is the identity scope of its config.
     */
    private final MenuDao menuDao;
    private final ChatRelationDao chatRelationDao;
    private final SearchListDao searchListDao;
    private final DownloadedEntityDao downloadedEntityDao;
    private final MVEntityDao mVEntityDao;
    private final CollectionDao collectionDao;
    private final MvPlaylistEntityDao mvPlaylistEntityDao;
    private final NotificationMessageEntityDao notificationMessageEntityDao;
    private final MusicItemDao musicItemDao;

    /**
     * daoConfigMap must contain an entry for every DAO class below, as DaoMaster's constructor
     * registers them; a missing class makes get return null and the clone call fail.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps the scope created next out of the master's shared config, so two sessions
        // never share cached entities.
        menuDaoConfig = daoConfigMap.get(MenuDao.class).clone();
        // With IdentityScopeType.Session this creates a cache keyed by the entity key; with None
        // no cache is made.
        menuDaoConfig.initIdentityScope(type);

        chatRelationDaoConfig = daoConfigMap.get(ChatRelationDao.class).clone();
        chatRelationDaoConfig.initIdentityScope(type);

        searchListDaoConfig = daoConfigMap.get(SearchListDao.class).clone();
        searchListDaoConfig.initIdentityScope(type);

        downloadedEntityDaoConfig = daoConfigMap.get(DownloadedEntityDao.class).clone();
        downloadedEntityDaoConfig.initIdentityScope(type);

        mVEntityDaoConfig = daoConfigMap.get(MVEntityDao.class).clone();
        mVEntityDaoConfig.initIdentityScope(type);

        collectionDaoConfig = daoConfigMap.get(CollectionDao.class).clone();
        collectionDaoConfig.initIdentityScope(type);

        mvPlaylistEntityDaoConfig = daoConfigMap.get(MvPlaylistEntityDao.class).clone();
        mvPlaylistEntityDaoConfig.initIdentityScope(type);

        notificationMessageEntityDaoConfig = daoConfigMap.get(NotificationMessageEntityDao.class).clone();
        notificationMessageEntityDaoConfig.initIdentityScope(type);

        musicItemDaoConfig = daoConfigMap.get(MusicItemDao.class).clone();
        musicItemDaoConfig.initIdentityScope(type);

        // DAOs are built only after every config has its scope, since each DAO takes the scope
        // from the config it is given.
        menuDao = new MenuDao(menuDaoConfig, this);
        chatRelationDao = new ChatRelationDao(chatRelationDaoConfig, this);
        searchListDao = new SearchListDao(searchListDaoConfig, this);
        downloadedEntityDao = new DownloadedEntityDao(downloadedEntityDaoConfig, this);
        mVEntityDao = new MVEntityDao(mVEntityDaoConfig, this);
        collectionDao = new CollectionDao(collectionDaoConfig, this);
        mvPlaylistEntityDao = new MvPlaylistEntityDao(mvPlaylistEntityDaoConfig, this);
        notificationMessageEntityDao = new NotificationMessageEntityDao(notificationMessageEntityDaoConfig, this);
        musicItemDao = new MusicItemDao(musicItemDaoConfig, this);

        // Maps each entity class to its DAO, so a session-level call such as insert(entity) picks
        // the DAO from the entity's class.
        registerDao(Menu.class, menuDao);
        registerDao(ChatRelation.class, chatRelationDao);
        registerDao(SearchList.class, searchListDao);
        registerDao(DownloadedEntity.class, downloadedEntityDao);
        registerDao(MVEntity.class, mVEntityDao);
        registerDao(Collection.class, collectionDao);
        registerDao(MvPlaylistEntity.class, mvPlaylistEntityDao);
        registerDao(NotificationMessageEntity.class, notificationMessageEntityDao);
        registerDao(MusicItem.class, musicItemDao);
    }
    
    /**
     * Empties every entity cache of this session. Objects loaded earlier are no longer returned
     * for their keys, and the next load reads a fresh object from the database.
     */
    public void clear() {
        menuDaoConfig.clearIdentityScope();
        chatRelationDaoConfig.clearIdentityScope();
        searchListDaoConfig.clearIdentityScope();
        downloadedEntityDaoConfig.clearIdentityScope();
        mVEntityDaoConfig.clearIdentityScope();
        collectionDaoConfig.clearIdentityScope();
        mvPlaylistEntityDaoConfig.clearIdentityScope();
        notificationMessageEntityDaoConfig.clearIdentityScope();
        musicItemDaoConfig.clearIdentityScope();
    }

    /**
     * Returns the DAO created in the constructor, the same instance for the life of this session.
     */
    public MenuDao getMenuDao() {
        return menuDao;
    }

    public ChatRelationDao getChatRelationDao() {
        return chatRelationDao;
    }

    public SearchListDao getSearchListDao() {
        return searchListDao;
    }

    public DownloadedEntityDao getDownloadedEntityDao() {
        return downloadedEntityDao;
    }

    public MVEntityDao getMVEntityDao() {
        return mVEntityDao;
    }

    public CollectionDao getCollectionDao() {
        return collectionDao;
    }

    public MvPlaylistEntityDao getMvPlaylistEntityDao() {
        return mvPlaylistEntityDao;
    }

    public NotificationMessageEntityDao getNotificationMessageEntityDao() {
        return notificationMessageEntityDao;
    }

    public MusicItemDao getMusicItemDao() {
        return musicItemDao;
    }

}
