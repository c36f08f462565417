/*
 * Maps ChatRelation objects to rows of the CHAT_RELATION table for greenDAO, using snsId as a text
 * primary key. The base AbstractDao calls bindValues to fill insert and update statements, calls
 * readEntity and readKey to turn cursor rows back into objects, and uses the key methods to track
 * entities by snsId. Column positions are shared by the Properties ordinals, the CREATE TABLE
 * column order, the bind indexes (ordinal plus one) and the cursor offsets. Adding or reordering a
 * field therefore means changing all four together.
 */
package com.lanvevan.app.model.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lanvevan.app.model.ChatRelation;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "CHAT_RELATION".
*/
public class ChatRelationDao extends AbstractDao<ChatRelation, String> {

    public static final String TABLENAME = "CHAT_RELATION";

    /**
     * Properties of entity ChatRelation.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The true flag marks snsId as the primary key; ordinal 0 is the first column and bind
         * index 1.
         */
        public final static Property SnsId = new Property(0, String.class, "snsId", true, "SNS_ID");
        public final static Property ChatCount = new Property(1, int.class, "chatCount", false, "CHAT_COUNT");
        public final static Property ChatBeginTime = new Property(2, long.class, "chatBeginTime", false, "CHAT_BEGIN_TIME");
        public final static Property IsChat = new Property(3, boolean.class, "isChat", false, "IS_CHAT");
        public final static Property Gender = new Property(4, String.class, "gender", false, "GENDER");
    }


    public ChatRelationDao(DaoConfig config) {
        super(config);
    }
    
    public ChatRelationDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // An empty constraint makes the statement fail if the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"CHAT_RELATION\" (" + //
                "\"SNS_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: snsId
                "\"CHAT_COUNT\" INTEGER NOT NULL ," + // 1: chatCount
                "\"CHAT_BEGIN_TIME\" INTEGER NOT NULL ," + // 2: chatBeginTime
                "\"IS_CHAT\" INTEGER NOT NULL ," + // 3: isChat
                "\"GENDER\" TEXT);"); // 4: gender
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CHAT_RELATION\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, ChatRelation entity) {
        // Clears earlier values first because a reused statement keeps its old bindings; a null
        // snsId or gender then binds as NULL instead of the previous entity's value.
        stmt.clearBindings();
 
        String snsId = entity.getSnsId();
        if (snsId != null) {
            stmt.bindString(1, snsId);
        }
        stmt.bindLong(2, entity.getChatCount());
        stmt.bindLong(3, entity.getChatBeginTime());
        // SQLite has no boolean type, so isChat is stored as 1 or 0 in an integer column.
        stmt.bindLong(4, entity.getIsChat() ? 1L: 0L);
 
        String gender = entity.getGender();
        if (gender != null) {
            stmt.bindString(5, gender);
        }
    }

    /**
     * Same bindings as the DatabaseStatement variant, for the platform statement type; keep both
     * in step when columns change.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ChatRelation entity) {
        stmt.clearBindings();
 
        String snsId = entity.getSnsId();
        if (snsId != null) {
            stmt.bindString(1, snsId);
        }
        stmt.bindLong(2, entity.getChatCount());
        stmt.bindLong(3, entity.getChatBeginTime());
        stmt.bindLong(4, entity.getIsChat() ? 1L: 0L);
 
        String gender = entity.getGender();
        if (gender != null) {
            stmt.bindString(5, gender);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads only the key column at the given offset, returning null for a NULL value.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ChatRelation readEntity(Cursor cursor, int offset) {
        // offset is the index of this entity's first column in the cursor; with offset 3, snsId
        // comes from column 3 and gender from column 7. CHAT_COUNT, CHAT_BEGIN_TIME and IS_CHAT
        // are NOT NULL in the schema, so those primitives are read without null checks.
        ChatRelation entity = new ChatRelation( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // snsId
            cursor.getInt(offset + 1), // chatCount
            cursor.getLong(offset + 2), // chatBeginTime
            cursor.getShort(offset + 3) != 0, // isChat
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // gender
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ChatRelation entity, int offset) {
        // Refills an existing instance in place, using the same column mapping as the constructing
        // readEntity.
        entity.setSnsId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setChatCount(cursor.getInt(offset + 1));
        entity.setChatBeginTime(cursor.getLong(offset + 2));
        entity.setIsChat(cursor.getShort(offset + 3) != 0);
        entity.setGender(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(ChatRelation entity, long rowId) {
        // The key is the text snsId, so the SQLite rowId returned by the insert is ignored.
        return entity.getSnsId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(ChatRelation entity) {
        if(entity != null) {
            return entity.getSnsId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(ChatRelation entity) {
        return entity.getSnsId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
