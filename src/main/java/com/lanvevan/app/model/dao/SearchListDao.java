/*
 * Maps SearchList objects, an id and a keyword, to rows of one SQLite table through greenDAO's
 * AbstractDao hooks. The key column is named _id; a null id is left NULL on insert so SQLite
 * assigns one, and updateKeyAfterInsert copies it back onto the entity. Both columns are nullable,
 * and every read turns NULL into null.
 */
package com.lanvevan.app.model.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lanvevan.app.model.SearchList;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "SEARCH_LIST".
 * The search history, read back in insertion order.
*/
public class SearchListDao extends AbstractDao<SearchList, Long> {

    public static final String TABLENAME = "SEARCH_LIST";

    /**
     * Properties of entity SearchList.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the column's cursor offset and one less than its bind index; the column
         * name here must match the "_id" in createTable.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Keyword = new Property(1, String.class, "keyword", false, "KEYWORD");
    }

    public SearchListDao(DaoConfig config) {
        super(config);
    }
    
    public SearchListDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true an existing table is left untouched.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns in ordinal order: 0 is _id, 1 is KEYWORD.
        db.execSQL("CREATE TABLE " + constraint + "\"SEARCH_LIST\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"KEYWORD\" TEXT);"); // 1: keyword
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists keeps SQLite from failing when the table is already gone.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SEARCH_LIST\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, SearchList entity) {
        // Clearing resets both parameters to NULL, so a null id or keyword left unbound is stored
        // as NULL, not as a previous entity's value.
        stmt.clearBindings();
        
        Long id = entity.getId();
        // A null id stays NULL, so the AUTOINCREMENT column assigns a new one on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        
        String keyword = entity.getKeyword();
        if (keyword != null) {
            stmt.bindString(2, keyword);
        }
    }

    /**
     * Same bindings as the DatabaseStatement version above for Android's SQLiteStatement; keep the
     * two identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SearchList entity) {
        stmt.clearBindings();
        
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        
        String keyword = entity.getKeyword();
        if (keyword != null) {
            stmt.bindString(2, keyword);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is at offset + 0; a NULL column gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public SearchList readEntity(Cursor cursor, int offset) {
        // offset shifts both columns: with offset 5 the id comes from column 5 and the keyword
        // from column 6.
        SearchList entity = new SearchList( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // keyword
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SearchList entity, int offset) {
        // Refills an existing entity with the same mapping as the constructor path above; change
        // both together.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setKeyword(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(SearchList entity, long rowId) {
        // Storing the assigned row id on the entity lets later updates and deletes target its row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(SearchList entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(SearchList entity) {
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // true lets AbstractDao run update calls for this entity.
        return true;
    }
    
}
