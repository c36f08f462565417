/*
 * Maps MusicItem objects to the MUSIC_ITEM table for greenDAO's AbstractDao, keyed by the Long
 * keyId. Writes go through the two bindValues overloads and reads go through readKey and the two
 * readEntity methods, with column n read at offset + n and bound to slot n + 1. The MusicUser in
 * scUser is turned into text and back by one MusicItem instance held in scUserConverter, which is
 * the only state shared by every bind and read. After an insert, updateKeyAfterInsert copies the
 * row id into keyId.
 */
package com.lanvevan.app.model.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lanvevan.app.entity.MusicItem;
import com.lanvevan.app.entity.MusicUser;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "MUSIC_ITEM".
 * FM tracks saved to "fm" menus. scUser is stored as JSON text through MusicItem's converter
 * methods.
*/
public class MusicItemDao extends AbstractDao<MusicItem, Long> {

    public static final String TABLENAME = "MUSIC_ITEM";

    /**
     * Properties of entity MusicItem.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property KeyId = new Property(0, Long.class, "keyId", true, "KEY_ID");
        /**
         * ScId, Id and Duration use the primitive int.class, so they always have a value and map
         * to NOT NULL columns; KeyId and MenuId are boxed Long and may be null.
         */
        public final static Property ScId = new Property(1, int.class, "scId", false, "SC_ID");
        public final static Property Id = new Property(2, int.class, "id", false, "ID");
        public final static Property MenuId = new Property(3, Long.class, "menuId", false, "MENU_ID");
        public final static Property Title = new Property(4, String.class, "title", false, "TITLE");
        public final static Property Singer = new Property(5, String.class, "singer", false, "SINGER");
        public final static Property ArtworkUrl = new Property(6, String.class, "artworkUrl", false, "ARTWORK_URL");
        public final static Property ArtworkBigUrl = new Property(7, String.class, "artworkBigUrl", false, "ARTWORK_BIG_URL");
        public final static Property StreamUrl = new Property(8, String.class, "streamUrl", false, "STREAM_URL");
        public final static Property Duration = new Property(9, int.class, "duration", false, "DURATION");
        /**
         * Declared as String because the column holds the converter's text output, not a
         * MusicUser.
         */
        public final static Property ScUser = new Property(10, String.class, "scUser", false, "SC_USER");
    }

    /**
     * Created once per DAO and used only for its convertToDatabaseValue and
     * convertToEntityProperty methods; this code never stores it as a row. Both bindValues
     * overloads and both readEntity methods go through it, so the conversion is the same on every
     * path.
     */
    private final MusicItem scUserConverter = new MusicItem();

    public MusicItemDao(DaoConfig config) {
        super(config);
    }
    
    public MusicItemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // KEY_ID is INTEGER PRIMARY KEY without AUTOINCREMENT, so a null keyId receives the
        // highest existing row id plus one. Nothing here links MENU_ID to another table or makes
        // SC_ID unique, so equal scId or menuId values can repeat across rows.
        db.execSQL("CREATE TABLE " + constraint + "\"MUSIC_ITEM\" (" + //
                "\"KEY_ID\" INTEGER PRIMARY KEY ," + // 0: keyId
                "\"SC_ID\" INTEGER NOT NULL ," + // 1: scId
                "\"ID\" INTEGER NOT NULL ," + // 2: id
                "\"MENU_ID\" INTEGER," + // 3: menuId
                "\"TITLE\" TEXT," + // 4: title
                "\"SINGER\" TEXT," + // 5: singer
                "\"ARTWORK_URL\" TEXT," + // 6: artworkUrl
                "\"ARTWORK_BIG_URL\" TEXT," + // 7: artworkBigUrl
                "\"STREAM_URL\" TEXT," + // 8: streamUrl
                "\"DURATION\" INTEGER NOT NULL ," + // 9: duration
                "\"SC_USER\" TEXT);"); // 10: scUser
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, a missing table makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MUSIC_ITEM\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, MusicItem entity) {
        // The statement is reused between entities, so clearing makes each skipped null field go
        // in as NULL instead of keeping an older value.
        stmt.clearBindings();
        
        Long keyId = entity.getKeyId();
        if (keyId != null) {
            stmt.bindLong(1, keyId);
        }
        // scId and id are bound unconditionally because a primitive int has no null; an unset one
        // stores 0.
        stmt.bindLong(2, entity.getScId());
        stmt.bindLong(3, entity.getId());
        
        Long menuId = entity.getMenuId();
        if (menuId != null) {
            stmt.bindLong(4, menuId);
        }
        
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(5, title);
        }
        
        String singer = entity.getSinger();
        if (singer != null) {
            stmt.bindString(6, singer);
        }
        
        String artworkUrl = entity.getArtworkUrl();
        if (artworkUrl != null) {
            stmt.bindString(7, artworkUrl);
        }
        
        String artworkBigUrl = entity.getArtworkBigUrl();
        if (artworkBigUrl != null) {
            stmt.bindString(8, artworkBigUrl);
        }
        
        String streamUrl = entity.getStreamUrl();
        if (streamUrl != null) {
            stmt.bindString(9, streamUrl);
        }
        // duration is always bound for the same reason and matches the NOT NULL DURATION column.
        stmt.bindLong(10, entity.getDuration());
        
        MusicUser scUser = entity.getScUser();
        if (scUser != null) {
            // A null scUser is left unbound and stored as NULL; only a present user goes through
            // the converter.
            stmt.bindString(11, scUserConverter.convertToDatabaseValue(scUser));
        }
    }

    /**
     * Same mapping for Android's raw SQLiteStatement; a column added or moved must change here and
     * in the other overload with the same slot numbers.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, MusicItem entity) {
        stmt.clearBindings();
        
        Long keyId = entity.getKeyId();
        if (keyId != null) {
            stmt.bindLong(1, keyId);
        }
        stmt.bindLong(2, entity.getScId());
        stmt.bindLong(3, entity.getId());
        
        Long menuId = entity.getMenuId();
        if (menuId != null) {
            stmt.bindLong(4, menuId);
        }
        
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(5, title);
        }
        
        String singer = entity.getSinger();
        if (singer != null) {
            stmt.bindString(6, singer);
        }
        
        String artworkUrl = entity.getArtworkUrl();
        if (artworkUrl != null) {
            stmt.bindString(7, artworkUrl);
        }
        
        String artworkBigUrl = entity.getArtworkBigUrl();
        if (artworkBigUrl != null) {
            stmt.bindString(8, artworkBigUrl);
        }
        
        String streamUrl = entity.getStreamUrl();
        if (streamUrl != null) {
            stmt.bindString(9, streamUrl);
        }
        stmt.bindLong(10, entity.getDuration());
        
        MusicUser scUser = entity.getScUser();
        if (scUser != null) {
            stmt.bindString(11, scUserConverter.convertToDatabaseValue(scUser));
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is at offset + 0, and NULL is returned as null rather than as a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public MusicItem readEntity(Cursor cursor, int offset) {
        // The three int columns are read without an isNull test, which relies on their NOT NULL
        // constraint. The scUser text is passed to the converter only when it is non-NULL, so a
        // NULL column gives a null user without calling the converter.
        MusicItem entity = new MusicItem( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // keyId
            cursor.getInt(offset + 1), // scId
            cursor.getInt(offset + 2), // id
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // menuId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // title
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // singer
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // artworkUrl
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // artworkBigUrl
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // streamUrl
            cursor.getInt(offset + 9), // duration
            cursor.isNull(offset + 10) ? null : scUserConverter.convertToEntityProperty(cursor.getString(offset + 10)) // scUser
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, MusicItem entity, int offset) {
        // Refills an existing MusicItem in place in the same column order as the constructor form,
        // so the two readEntity methods must change together.
        entity.setKeyId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setScId(cursor.getInt(offset + 1));
        entity.setId(cursor.getInt(offset + 2));
        entity.setMenuId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setTitle(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSinger(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setArtworkUrl(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setArtworkBigUrl(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setStreamUrl(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setDuration(cursor.getInt(offset + 9));
        entity.setScUser(cursor.isNull(offset + 10) ? null : scUserConverter.convertToEntityProperty(cursor.getString(offset + 10)));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(MusicItem entity, long rowId) {
        // KEY_ID is the row id, so the entity now carries the value actually stored; for example,
        // an insert that lands in row 12 leaves keyId 12.
        entity.setKeyId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(MusicItem entity) {
        // A null entity yields a null key instead of failing.
        if(entity != null) {
            return entity.getKeyId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(MusicItem entity) {
        // Unlike getKey, this calls getKeyId directly, so the entity must not be null.
        return entity.getKeyId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class run updates and refreshes for this entity type.
        return true;
    }
    
}
