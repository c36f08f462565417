/*
 * Ties nine DAO classes to one database at schema version 2. createAllTables and dropAllTables run
 * each DAO's table statement. The constructor registers each DAO class so the base master keeps a
 * DaoConfig for it, and newSession hands that config map to a DaoSession. The open helpers create
 * every table on a fresh database, and DevOpenHelper also rebuilds them all when the version
 * changes.
 */
package com.lanvevan.app.model.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 2): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to the open helper; when a database on disk has an older version, the helper's
     * onUpgrade runs, so raise it whenever any table's columns change.
     */
    public static final int SCHEMA_VERSION = 2;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // Passing false makes a CREATE fail when the table already exists; true skips existing
        // tables.
        MenuDao.createTable(db, ifNotExists);
        ChatRelationDao.createTable(db, ifNotExists);
        SearchListDao.createTable(db, ifNotExists);
        DownloadedEntityDao.createTable(db, ifNotExists);
        MVEntityDao.createTable(db, ifNotExists);
        CollectionDao.createTable(db, ifNotExists);
        MvPlaylistEntityDao.createTable(db, ifNotExists);
        NotificationMessageEntityDao.createTable(db, ifNotExists);
        MusicItemDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        MenuDao.dropTable(db, ifExists);
        ChatRelationDao.dropTable(db, ifExists);
        SearchListDao.dropTable(db, ifExists);
        DownloadedEntityDao.dropTable(db, ifExists);
        MVEntityDao.dropTable(db, ifExists);
        CollectionDao.dropTable(db, ifExists);
        MvPlaylistEntityDao.dropTable(db, ifExists);
        NotificationMessageEntityDao.dropTable(db, ifExists);
        MusicItemDao.dropTable(db, ifExists);
    }
    
    /**
     * WARNING: Drops all table on Upgrade! Use only during development.
     * Convenience method using a {@link DevOpenHelper}.
     */
    public static DaoSession newDevSession(Context context, String name) {
        // getWritableDb opens or creates the file, which runs onCreate or onUpgrade before the
        // master is built.
        Database db = new DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }
    
    public DaoMaster(SQLiteDatabase db) {
        // Wraps the platform database in greenDAO's Database interface.
        this(new StandardDatabase(db));
    }
    
    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Each DAO class used by DaoSession must be registered here. DaoSession clones the config
        // it finds in this map, and a missing entry would fail there.
        registerDaoClass(MenuDao.class);
        registerDaoClass(ChatRelationDao.class);
        registerDaoClass(SearchListDao.class);
        registerDaoClass(DownloadedEntityDao.class);
        registerDaoClass(MVEntityDao.class);
        registerDaoClass(CollectionDao.class);
        registerDaoClass(MvPlaylistEntityDao.class);
        registerDaoClass(NotificationMessageEntityDao.class);
        registerDaoClass(MusicItemDao.class);
    }
    
    @Override
    public DaoSession newSession() {
        // The default session uses a session identity scope, so loading the same key twice in that
        // session returns the same cached object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    @Override
    public DaoSession newSession(IdentityScopeType type) {
        // Lets the caller pick the identity scope, for example None to turn caching off.
        return new DaoSession(db, type, daoConfigMap);
    }
    
    /** Open helper that creates all tables when the database is created. */
    public abstract static class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // Runs on a new database file, so no table exists yet and the strict create can be
            // used.
            createAllTables(db, false);
        }
    }
    
    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            new StringBuilder().append("Upgrading schema from version ").append(oldVersion).append(" to ").append(newVersion).append(" by dropping all tables");
            // Drops with IF EXISTS so tables missing from the old schema do not fail the upgrade,
            // then recreates every table through onCreate.
            dropAllTables(db, true);
            onCreate(db);
        }
 
    }
}
