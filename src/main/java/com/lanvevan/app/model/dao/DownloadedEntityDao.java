/*
 * Maps DownloadedEntity objects to rows of the DOWNLOADED_ENTITY table for the greenDAO session.
 * It creates and drops the table, binds an entity's fields to insert and update statements, reads
 * rows back into new or existing entities, and writes the generated row id back into the entity
 * after an insert. Column order is shared by Properties, createTable, both bindValues methods and
 * both readEntity methods, so adding or reordering a column means changing all of them together.
 */
package com.lanvevan.app.model.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lanvevan.app.entity.mv.DownloadedEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "DOWNLOADED_ENTITY".
 * One row per download, linked to its MVENTITY row by mvEntityKeyId.
*/
public class DownloadedEntityDao extends AbstractDao<DownloadedEntity, Long> {

    /**
     * This name must match the quoted table name in createTable and dropTable.
     */
    public static final String TABLENAME = "DOWNLOADED_ENTITY";

    /**
     * Properties of entity DownloadedEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal is the column's position in a row; statement bind indexes are the ordinal
         * plus one.
         */
        public final static Property KeyId = new Property(0, Long.class, "keyId", true, "KEY_ID");
        public final static Property Url = new Property(1, String.class, "url", false, "URL");
        public final static Property FilePath = new Property(2, String.class, "filePath", false, "FILE_PATH");
        /**
         * The primitive long makes this column NOT NULL, and it is always bound.
         */
        public final static Property MvEntityKeyId = new Property(3, long.class, "mvEntityKeyId", false, "MV_ENTITY_KEY_ID");
        /**
         * Booleans are stored as INTEGER values, 1 for true and 0 for false.
         */
        public final static Property Downloaded = new Property(4, boolean.class, "downloaded", false, "DOWNLOADED");
        public final static Property Failed = new Property(5, boolean.class, "failed", false, "FAILED");
        public final static Property MvEntityId = new Property(6, String.class, "mvEntityId", false, "MV_ENTITY_ID");
    }

    public DownloadedEntityDao(DaoConfig config) {
        super(config);
    }
    
    public DownloadedEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists set, creating the table again on an existing database does nothing
        // instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT lets SQLite assign increasing keys when KEY_ID is inserted as NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"DOWNLOADED_ENTITY\" (" + //
                "\"KEY_ID\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: keyId
                "\"URL\" TEXT," + // 1: url
                "\"FILE_PATH\" TEXT," + // 2: filePath
                "\"MV_ENTITY_KEY_ID\" INTEGER NOT NULL ," + // 3: mvEntityKeyId
                "\"DOWNLOADED\" INTEGER NOT NULL ," + // 4: downloaded
                "\"FAILED\" INTEGER NOT NULL ," + // 5: failed
                "\"MV_ENTITY_ID\" TEXT);"); // 6: mvEntityId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists unset, dropping a table that is not there throws.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DOWNLOADED_ENTITY\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, DownloadedEntity entity) {
        // Clearing first matters because statements are reused and null fields are skipped;
        // without it a previous entity's value would stay bound.
        stmt.clearBindings();
        
        Long keyId = entity.getKeyId();
        if (keyId != null) {
            // An unbound key inserts as NULL, so SQLite assigns the row id.
            stmt.bindLong(1, keyId);
        }
        
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(2, url);
        }
        
        String filePath = entity.getFilePath();
        if (filePath != null) {
            stmt.bindString(3, filePath);
        }
        // The three NOT NULL columns are always bound, so an entity without them cannot leave them
        // empty.
        stmt.bindLong(4, entity.getMvEntityKeyId());
        // true becomes 1 and false becomes 0, matching what readEntity decodes.
        stmt.bindLong(5, entity.getDownloaded() ? 1L: 0L);
        stmt.bindLong(6, entity.getFailed() ? 1L: 0L);
        
        String mvEntityId = entity.getMvEntityId();
        if (mvEntityId != null) {
            stmt.bindString(7, mvEntityId);
        }
    }

    /**
     * This second binding method serves the Android SQLiteStatement path and must stay identical
     * to the first one.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DownloadedEntity entity) {
        stmt.clearBindings();
        
        Long keyId = entity.getKeyId();
        if (keyId != null) {
            stmt.bindLong(1, keyId);
        }
        
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(2, url);
        }
        
        String filePath = entity.getFilePath();
        if (filePath != null) {
            stmt.bindString(3, filePath);
        }
        stmt.bindLong(4, entity.getMvEntityKeyId());
        stmt.bindLong(5, entity.getDownloaded() ? 1L: 0L);
        stmt.bindLong(6, entity.getFailed() ? 1L: 0L);
        
        String mvEntityId = entity.getMvEntityId();
        if (mvEntityId != null) {
            stmt.bindString(7, mvEntityId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is read at offset + 0, because offset is where this entity's columns start in
        // the cursor.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DownloadedEntity readEntity(Cursor cursor, int offset) {
        // The arguments follow the column order; nullable columns are checked with isNull first so
        // that a NULL is not read as 0.
        DownloadedEntity entity = new DownloadedEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // keyId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // url
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // filePath
            cursor.getLong(offset + 3), // mvEntityKeyId
            cursor.getShort(offset + 4) != 0, // downloaded
            cursor.getShort(offset + 5) != 0, // failed
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // mvEntityId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DownloadedEntity entity, int offset) {
        // This fills an existing entity in place, for example when a cached object is refreshed.
        entity.setKeyId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUrl(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setFilePath(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMvEntityKeyId(cursor.getLong(offset + 3));
        entity.setDownloaded(cursor.getShort(offset + 4) != 0);
        entity.setFailed(cursor.getShort(offset + 5) != 0);
        entity.setMvEntityId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(DownloadedEntity entity, long rowId) {
        // The row id SQLite assigned becomes the entity's key, so a later update or delete finds
        // the row.
        entity.setKeyId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(DownloadedEntity entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getKeyId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(DownloadedEntity entity) {
        // A null keyId means the entity has not been inserted yet.
        return entity.getKeyId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows rows to be updated by key, not only inserted and deleted.
        return true;
    }
    
}
