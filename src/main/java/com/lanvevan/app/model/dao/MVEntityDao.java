/*
 * Maps MVEntity objects to rows of the MVENTITY SQLite table for greenDAO's AbstractDao, keyed by
 * the Long keyId. Writes go through the two bindValues overloads, which copy each non-null field
 * into a 1-based statement slot. Reads go through readKey and the two readEntity methods, which
 * take column n from the cursor at offset + n. Snippet and content-details objects travel as JSON
 * text through SnippetJson and ContentDetailsJson, and the collection flag travels as an integer.
 * After an insert, updateKeyAfterInsert writes the new row id back into the entity.
 */
package com.lanvevan.app.model.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lanvevan.app.entity.mv.ContentDetailsEntity;
import com.lanvevan.app.entity.mv.ContentDetailsJson;
import com.lanvevan.app.entity.mv.MVEntity;
import com.lanvevan.app.entity.mv.SnippetEntity;
import com.lanvevan.app.entity.mv.SnippetJson;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "MVENTITY".
 * One row per MV in a menu (menu 0 = history, -1 = downloading, -2 = downloaded); the same video
 * can sit in several menus. Snippet and contentDetails are stored as JSON text.
*/
public class MVEntityDao extends AbstractDao<MVEntity, Long> {

    /**
     * Same name as the one spelled out in the SQL of createTable and dropTable, so a rename has to
     * touch all three.
     */
    public static final String TABLENAME = "MVENTITY";

    /**
     * Properties of entity MVEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property's first argument is its column ordinal, which must equal the cursor index
         * used in readEntity and be one less than the bind slot; for example, Snippet is ordinal
         * 5, read at offset + 5 and bound to slot 6.
         */
        public final static Property KeyId = new Property(0, Long.class, "keyId", true, "KEY_ID");
        public final static Property MenuId = new Property(1, Long.class, "menuId", false, "MENU_ID");
        public final static Property Kind = new Property(2, String.class, "kind", false, "KIND");
        public final static Property Etag = new Property(3, String.class, "etag", false, "ETAG");
        public final static Property Id = new Property(4, String.class, "id", false, "ID");
        /**
         * Declared as String because the column holds JSON text while the entity field is a
         * SnippetEntity, so query conditions on this property compare against the JSON string.
         */
        public final static Property Snippet = new Property(5, String.class, "snippet", false, "SNIPPET");
        public final static Property ContentDetails = new Property(6, String.class, "contentDetails", false, "CONTENT_DETAILS");
        public final static Property OrderIndex = new Property(7, String.class, "orderIndex", false, "ORDER_INDEX");
        /**
         * The Boolean is kept in an INTEGER column, so conditions on it compare against 1 and 0.
         */
        public final static Property Collection = new Property(8, Boolean.class, "collection", false, "COLLECTION");
    }

    public MVEntityDao(DaoConfig config) {
        super(config);
    }
    
    public MVEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // KEY_ID is AUTOINCREMENT, so an entity inserted with a null keyId gets a key above every
        // key the table has held. Nothing constrains MENU_ID or ID, so the same pair can appear in
        // several rows.
        db.execSQL("CREATE TABLE " + constraint + "\"MVENTITY\" (" + //
                "\"KEY_ID\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: keyId
                "\"MENU_ID\" INTEGER," + // 1: menuId
                "\"KIND\" TEXT," + // 2: kind
                "\"ETAG\" TEXT," + // 3: etag
                "\"ID\" TEXT," + // 4: id
                "\"SNIPPET\" TEXT," + // 5: snippet
                "\"CONTENT_DETAILS\" TEXT," + // 6: contentDetails
                "\"ORDER_INDEX\" TEXT," + // 7: orderIndex
                "\"COLLECTION\" INTEGER);"); // 8: collection
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MVENTITY\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, MVEntity entity) {
        // The statement is reused across entities, so without clearing, a slot skipped for a null
        // field would keep the previous entity's value instead of becoming NULL.
        stmt.clearBindings();
        
        Long keyId = entity.getKeyId();
        if (keyId != null) {
            // A null keyId leaves slot 1 NULL, and SQLite then generates the key on insert.
            stmt.bindLong(1, keyId);
        }
        
        Long menuId = entity.getMenuId();
        if (menuId != null) {
            stmt.bindLong(2, menuId);
        }
        
        String kind = entity.getKind();
        if (kind != null) {
            stmt.bindString(3, kind);
        }
        
        String etag = entity.getEtag();
        if (etag != null) {
            stmt.bindString(4, etag);
        }
        
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(5, id);
        }
        
        SnippetEntity snippet = entity.getSnippet();
        if (snippet != null) {
            // The snippet is serialized to JSON on every bind; a null snippet stays NULL in the
            // column rather than becoming a JSON document.
            stmt.bindString(6, SnippetJson.snippetToJson(snippet));
        }
        
        ContentDetailsEntity contentDetails = entity.getContentDetails();
        if (contentDetails != null) {
            stmt.bindString(7, ContentDetailsJson.contentDetailsToJson(contentDetails));
        }
        
        String orderIndex = entity.getOrderIndex();
        if (orderIndex != null) {
            stmt.bindString(8, orderIndex);
        }
        
        Boolean collection = entity.getCollection();
        if (collection != null) {
            // For example, true binds 1, false binds 0, and null binds nothing, so the column
            // stays NULL; readEntity maps these three cases back to true, false and null.
            stmt.bindLong(9, collection ? 1L: 0L);
        }
    }

    /**
     * Same mapping for Android's raw SQLiteStatement; any column change has to be made in both
     * overloads with identical slot numbers.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, MVEntity entity) {
        stmt.clearBindings();
        
        Long keyId = entity.getKeyId();
        if (keyId != null) {
            stmt.bindLong(1, keyId);
        }
        
        Long menuId = entity.getMenuId();
        if (menuId != null) {
            stmt.bindLong(2, menuId);
        }
        
        String kind = entity.getKind();
        if (kind != null) {
            stmt.bindString(3, kind);
        }
        
        String etag = entity.getEtag();
        if (etag != null) {
            stmt.bindString(4, etag);
        }
        
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(5, id);
        }
        
        SnippetEntity snippet = entity.getSnippet();
        if (snippet != null) {
            stmt.bindString(6, SnippetJson.snippetToJson(snippet));
        }
        
        ContentDetailsEntity contentDetails = entity.getContentDetails();
        if (contentDetails != null) {
            stmt.bindString(7, ContentDetailsJson.contentDetailsToJson(contentDetails));
        }
        
        String orderIndex = entity.getOrderIndex();
        if (orderIndex != null) {
            stmt.bindString(8, orderIndex);
        }
        
        Boolean collection = entity.getCollection();
        if (collection != null) {
            stmt.bindLong(9, collection ? 1L: 0L);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL key comes back as null rather than as a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public MVEntity readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns begin, so the same code reads a plain query at
        // offset 0 or an entity placed later in a wider row. Every column is tested with isNull
        // first, so a NULL becomes null, and the JSON columns are parsed only when present.
        MVEntity entity = new MVEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // keyId
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // menuId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // kind
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // etag
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // id
            cursor.isNull(offset + 5) ? null : SnippetJson.snippetFromJson(cursor.getString(offset + 5)), // snippet
            cursor.isNull(offset + 6) ? null : ContentDetailsJson.contentDetailsFromJson(cursor.getString(offset + 6)), // contentDetails
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // orderIndex
            cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0 // collection
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, MVEntity entity, int offset) {
        // Refills an existing entity in place, using the same column order as the constructor
        // form, so the two readEntity methods must change together.
        entity.setKeyId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMenuId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setKind(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setEtag(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSnippet(cursor.isNull(offset + 5) ? null : SnippetJson.snippetFromJson(cursor.getString(offset + 5)));
        entity.setContentDetails(cursor.isNull(offset + 6) ? null : ContentDetailsJson.contentDetailsFromJson(cursor.getString(offset + 6)));
        entity.setOrderIndex(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCollection(cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(MVEntity entity, long rowId) {
        // AUTOINCREMENT never reuses a key, so a re-inserted row always sorts after the others.
        entity.setKeyId(rowId);
        // The row id is returned so the base class can treat it as the entity's key; it is the
        // same value just stored in keyId.
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(MVEntity entity) {
        if(entity != null) {
            // getKey accepts a null entity and returns null, whereas hasKey calls getKeyId
            // directly and so needs a non-null entity.
            return entity.getKeyId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(MVEntity entity) {
        return entity.getKeyId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class run updates and refreshes on this entity type.
        return true;
    }
    
}
