/*
 * Maps Collection objects to rows of the COLLECTION table for greenDAO, keyed by a text id. The
 * snippet and contentDetails objects do not get columns of their own. bindValues writes each one
 * as a JSON string through the static converters of SnippetJson and ContentDetailsJson, and
 * readEntity parses that text back, so both columns hold serialized objects. Every column except
 * ID may be NULL. A null field is written and read back as NULL, including the nullable Boolean
 * collection flag.
 */
package com.lanvevan.app.model.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lanvevan.app.entity.mv.Collection;
import com.lanvevan.app.entity.mv.ContentDetailsEntity;
import com.lanvevan.app.entity.mv.ContentDetailsJson;
import com.lanvevan.app.entity.mv.SnippetEntity;
import com.lanvevan.app.entity.mv.SnippetJson;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "COLLECTION".
*/
public class CollectionDao extends AbstractDao<Collection, String> {

    public static final String TABLENAME = "COLLECTION";

    /**
     * Properties of entity Collection.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Only the key column is NOT NULL; ordinal 0 is bind index 1 and the first cursor column
         * after the offset.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property Snippet = new Property(1, String.class, "snippet", false, "SNIPPET");
        public final static Property ContentDetails = new Property(2, String.class, "contentDetails", false, "CONTENT_DETAILS");
        /**
         * orderIndex is stored as TEXT, so ordering by this column compares strings: "10" sorts
         * before "9".
         */
        public final static Property OrderIndex = new Property(3, String.class, "orderIndex", false, "ORDER_INDEX");
        /**
         * Boxed Boolean, so the flag has three states: null, true and false.
         */
        public final static Property Collection = new Property(4, Boolean.class, "collection", false, "COLLECTION");
    }

    private final SnippetJson snippetConverter = new SnippetJson();
    private final ContentDetailsJson contentDetailsConverter = new ContentDetailsJson();

    public CollectionDao(DaoConfig config) {
        super(config);
    }
    
    public CollectionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // All columns except ID omit NOT NULL, which matches the null checks in bindValues and
        // readEntity.
        db.execSQL("CREATE TABLE " + constraint + "\"COLLECTION\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"SNIPPET\" TEXT," + // 1: snippet
                "\"CONTENT_DETAILS\" TEXT," + // 2: contentDetails
                "\"ORDER_INDEX\" TEXT," + // 3: orderIndex
                "\"COLLECTION\" INTEGER);"); // 4: collection
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COLLECTION\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Collection entity) {
        // Clears old bindings so that any field skipped below because it is null ends up as NULL,
        // rather than keeping a value from the previous use of the statement.
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        SnippetEntity snippet = entity.getSnippet();
        if (snippet != null) {
            // Stores the snippet as JSON text; what lands on disk is whatever snippetToJson
            // produces, so changing that format affects how rows already saved are read back.
            stmt.bindString(2, SnippetJson.snippetToJson(snippet));
        }
 
        ContentDetailsEntity contentDetails = entity.getContentDetails();
        if (contentDetails != null) {
            stmt.bindString(3, ContentDetailsJson.contentDetailsToJson(contentDetails));
        }
 
        String orderIndex = entity.getOrderIndex();
        if (orderIndex != null) {
            stmt.bindString(4, orderIndex);
        }
 
        Boolean collection = entity.getCollection();
        if (collection != null) {
            // A null flag is left unbound and becomes NULL; true binds 1 and false binds 0.
            stmt.bindLong(5, collection ? 1L: 0L);
        }
    }

    /**
     * Repeats the DatabaseStatement bindings for the platform statement type; both must change
     * together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Collection entity) {
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        SnippetEntity snippet = entity.getSnippet();
        if (snippet != null) {
            stmt.bindString(2, SnippetJson.snippetToJson(snippet));
        }
 
        ContentDetailsEntity contentDetails = entity.getContentDetails();
        if (contentDetails != null) {
            stmt.bindString(3, ContentDetailsJson.contentDetailsToJson(contentDetails));
        }
 
        String orderIndex = entity.getOrderIndex();
        if (orderIndex != null) {
            stmt.bindString(4, orderIndex);
        }
 
        Boolean collection = entity.getCollection();
        if (collection != null) {
            stmt.bindLong(5, collection ? 1L: 0L);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads just the ID column at the offset, or null if it is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Collection readEntity(Cursor cursor, int offset) {
        // Reads columns starting at offset, and a NULL snippet or contentDetails stays null
        // without reaching the JSON parser. For the collection column, NULL gives null, 0 gives
        // false and any other integer, such as 1, gives true.
        Collection entity = new Collection( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : SnippetJson.snippetFromJson(cursor.getString(offset + 1)), // snippet
            cursor.isNull(offset + 2) ? null : ContentDetailsJson.contentDetailsFromJson(cursor.getString(offset + 2)), // contentDetails
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // orderIndex
            cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0 // collection
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Collection entity, int offset) {
        // Refills an existing instance with the same mapping as the constructing readEntity,
        // including the JSON parsing.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setSnippet(cursor.isNull(offset + 1) ? null : SnippetJson.snippetFromJson(cursor.getString(offset + 1)));
        entity.setContentDetails(cursor.isNull(offset + 2) ? null : ContentDetailsJson.contentDetailsFromJson(cursor.getString(offset + 2)));
        entity.setOrderIndex(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCollection(cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(Collection entity, long rowId) {
        // The key is the text id, so the SQLite rowId from the insert is not used.
        return entity.getId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(Collection entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(Collection entity) {
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
