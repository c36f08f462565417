/*
 * Maps Menu objects to the MENU table for greenDAO's AbstractDao, with the Long menuId as the key.
 * The bindValues overloads write field n into statement slot n + 1, and readKey and the readEntity
 * methods read it back from the cursor at offset + n. After an insert, updateKeyAfterInsert stores
 * the SQLite row id in menuId. All five columns are plain text or integers, so there is no
 * conversion step between the entity and the row.
 */
package com.lanvevan.app.model.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lanvevan.app.model.Menu;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "MENU".
 * The play lists of the "My music" tab, keyed by menuId.
*/
public class MenuDao extends AbstractDao<Menu, Long> {

    public static final String TABLENAME = "MENU";

    /**
     * Properties of entity Menu.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * MenuId is ordinal 0 and the primary key, so it is read at offset + 0 and bound to slot
         * 1; every other property follows the same pattern of ordinal n, cursor index offset + n
         * and slot n + 1.
         */
        public final static Property MenuId = new Property(0, Long.class, "menuId", true, "MENU_ID");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Type = new Property(2, String.class, "type", false, "TYPE");
        /**
         * Count uses the primitive int.class, unlike the boxed types of the other properties, so
         * the entity never holds null for it.
         */
        public final static Property Count = new Property(3, int.class, "count", false, "COUNT");
        public final static Property Icon = new Property(4, String.class, "icon", false, "ICON");
    }

    public MenuDao(DaoConfig config) {
        super(config);
    }
    
    public MenuDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // MENU_ID is INTEGER PRIMARY KEY without AUTOINCREMENT, so it is the row id itself. An
        // unset menuId gets one more than the current highest, which can repeat a value once used
        // by a deleted top row. COUNT is NOT NULL to match the primitive field.
        db.execSQL("CREATE TABLE " + constraint + "\"MENU\" (" + //
                "\"MENU_ID\" INTEGER PRIMARY KEY ," + // 0: menuId
                "\"NAME\" TEXT," + // 1: name
                "\"TYPE\" TEXT," + // 2: type
                "\"COUNT\" INTEGER NOT NULL ," + // 3: count
                "\"ICON\" TEXT);"); // 4: icon
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MENU\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Menu entity) {
        // Null fields are skipped below, and clearing first makes them go in as NULL rather than
        // as a value still bound from the previous entity.
        stmt.clearBindings();
        
        Long menuId = entity.getMenuId();
        if (menuId != null) {
            stmt.bindLong(1, menuId);
        }
        
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(3, type);
        }
        // Count is bound unconditionally because an int cannot be null; an unset count stores 0.
        stmt.bindLong(4, entity.getCount());
        
        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(5, icon);
        }
    }

    /**
     * Same mapping for Android's raw SQLiteStatement; both overloads must keep identical slot
     * numbers.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Menu entity) {
        stmt.clearBindings();
        
        Long menuId = entity.getMenuId();
        if (menuId != null) {
            stmt.bindLong(1, menuId);
        }
        
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(3, type);
        }
        stmt.bindLong(4, entity.getCount());
        
        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(5, icon);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits at offset + 0, and a NULL key is returned as null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Menu readEntity(Cursor cursor, int offset) {
        // count is read with getInt and no isNull test, which relies on the NOT NULL column; every
        // other column maps NULL to null.
        Menu entity = new Menu( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // menuId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // type
            cursor.getInt(offset + 3), // count
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // icon
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Menu entity, int offset) {
        // Refills an existing Menu in place, in the same column order as the constructor form.
        entity.setMenuId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setType(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCount(cursor.getInt(offset + 3));
        entity.setIcon(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(Menu entity, long rowId) {
        // Because MENU_ID is the row id, the value written here is the one actually stored; for
        // example, row id 7 gives menuId 7.
        entity.setMenuId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Menu entity) {
        if(entity != null) {
            return entity.getMenuId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(Menu entity) {
        // An entity counts as keyed as soon as menuId is non-null; the entity itself must not be
        // null here.
        return entity.getMenuId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
