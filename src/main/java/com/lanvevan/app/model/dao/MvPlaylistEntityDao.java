/*
 * Maps MvPlaylistEntity objects to the MV_PLAYLIST_ENTITY table for greenDAO's AbstractDao, using
 * the String originalId as the key instead of a numeric row id. The bindValues overloads write
 * column n into slot n + 1, and readKey and the readEntity methods read column n at offset + n.
 * Because the key comes from the entity itself, updateKeyAfterInsert returns originalId and keeps
 * no SQLite row id.
 */
package com.lanvevan.app.model.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lanvevan.app.entity.mv.MvPlaylistEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "MV_PLAYLIST_ENTITY".
 * Collected playlists, keyed by originalId, so one sent by the server can be stored and deleted as
 * it is.
*/
public class MvPlaylistEntityDao extends AbstractDao<MvPlaylistEntity, String> {

    public static final String TABLENAME = "MV_PLAYLIST_ENTITY";

    /**
     * Properties of entity MvPlaylistEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * OriginalId is a String primary key, which is why the DAO is parameterized with String
         * and readKey uses getString rather than getLong.
         */
        public final static Property OriginalId = new Property(0, String.class, "originalId", true, "ORIGINAL_ID");
        /**
         * Id is a plain int column that nothing here makes unique; the key is OriginalId, so two
         * rows may share an Id.
         */
        public final static Property Id = new Property(1, int.class, "id", false, "ID");
        public final static Property Img = new Property(2, String.class, "img", false, "IMG");
        public final static Property Title = new Property(3, String.class, "title", false, "TITLE");
        public final static Property TracksCount = new Property(4, int.class, "tracksCount", false, "TRACKS_COUNT");
        public final static Property Type = new Property(5, String.class, "type", false, "TYPE");
    }

    public MvPlaylistEntityDao(DaoConfig config) {
        super(config);
    }
    
    public MvPlaylistEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ORIGINAL_ID is TEXT PRIMARY KEY NOT NULL, so every row needs an originalId. A plain
        // insert of an originalId already stored breaks the key constraint, while a replace
        // overwrites that row. ID and TRACKS_COUNT are NOT NULL to match their int fields.
        db.execSQL("CREATE TABLE " + constraint + "\"MV_PLAYLIST_ENTITY\" (" + //
                "\"ORIGINAL_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: originalId
                "\"ID\" INTEGER NOT NULL ," + // 1: id
                "\"IMG\" TEXT," + // 2: img
                "\"TITLE\" TEXT," + // 3: title
                "\"TRACKS_COUNT\" INTEGER NOT NULL ," + // 4: tracksCount
                "\"TYPE\" TEXT);"); // 5: type
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MV_PLAYLIST_ENTITY\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, MvPlaylistEntity entity) {
        // The statement is reused, so clearing makes each null field skipped below go in as NULL
        // rather than as the previous entity's value.
        stmt.clearBindings();
        
        String originalId = entity.getOriginalId();
        if (originalId != null) {
            // A null originalId leaves slot 1 unbound, and the NOT NULL constraint then makes
            // SQLite reject the row.
            stmt.bindString(1, originalId);
        }
        // id and tracksCount are primitives and are always bound; unset ones store 0.
        stmt.bindLong(2, entity.getId());
        
        String img = entity.getImg();
        if (img != null) {
            stmt.bindString(3, img);
        }
        
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(4, title);
        }
        stmt.bindLong(5, entity.getTracksCount());
        
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(6, type);
        }
    }

    /**
     * Same mapping for Android's raw SQLiteStatement; both overloads must keep identical slot
     * numbers.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, MvPlaylistEntity entity) {
        stmt.clearBindings();
        
        String originalId = entity.getOriginalId();
        if (originalId != null) {
            stmt.bindString(1, originalId);
        }
        stmt.bindLong(2, entity.getId());
        
        String img = entity.getImg();
        if (img != null) {
            stmt.bindString(3, img);
        }
        
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(4, title);
        }
        stmt.bindLong(5, entity.getTracksCount());
        
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(6, type);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Returns the text key at offset + 0, or null when that column is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public MvPlaylistEntity readEntity(Cursor cursor, int offset) {
        // id and tracksCount are read with getInt and no isNull test, relying on their NOT NULL
        // columns; the text columns map NULL to null.
        MvPlaylistEntity entity = new MvPlaylistEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // originalId
            cursor.getInt(offset + 1), // id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // img
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // title
            cursor.getInt(offset + 4), // tracksCount
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // type
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, MvPlaylistEntity entity, int offset) {
        // Refills an existing entity in place in the same column order as the constructor form.
        entity.setOriginalId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setId(cursor.getInt(offset + 1));
        entity.setImg(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTitle(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTracksCount(cursor.getInt(offset + 4));
        entity.setType(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(MvPlaylistEntity entity, long rowId) {
        // The key is the playlist's own originalId, so the SQLite row id is not needed.
        return entity.getOriginalId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(MvPlaylistEntity entity) {
        // A null entity gives a null key instead of failing.
        if(entity != null) {
            return entity.getOriginalId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(MvPlaylistEntity entity) {
        // An entity counts as keyed as soon as originalId is set, even before any insert, because
        // the database does not generate this key.
        return entity.getOriginalId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class run updates and refreshes on rows found by
        // originalId.
        return true;
    }
    
}
