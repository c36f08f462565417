/*
 * Maps NotificationMessageEntity objects to rows of one SQLite table through the hooks greenDAO's
 * AbstractDao calls when it inserts, updates and loads entities. Each column's ordinal in
 * Properties is both the cursor offset the read methods add to and one less than the parameter
 * index the bind methods use, and createTable lists the columns in the same order, so all three
 * must change together. The key is the nullable KEY_ID: an entity without one is inserted with a
 * NULL key, SQLite assigns the row id, and updateKeyAfterInsert writes it back onto the entity.
 */
package com.lanvevan.app.model.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lanvevan.app.entity.DateConverter;
import com.lanvevan.app.entity.NotificationMessageEntity;

import java.util.Date;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "NOTIFICATION_MESSAGE_ENTITY".
 * Push messages with their local read state. Dates are stored as epoch milliseconds through
 * DateConverter.
*/
public class NotificationMessageEntityDao extends AbstractDao<NotificationMessageEntity, Long> {

    /**
     * Must match the table name quoted in createTable and dropTable.
     */
    public static final String TABLENAME = "NOTIFICATION_MESSAGE_ENTITY";

    /**
     * Properties of entity NotificationMessageEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The only property flagged as primary key (fourth argument true); being a Long, it lets a
         * new entity carry no key until it is inserted.
         */
        public final static Property KeyId = new Property(0, Long.class, "keyId", true, "KEY_ID");
        /**
         * messageId and type are primitive ints, which can't be null, so their columns are NOT
         * NULL and are read without a null check.
         */
        public final static Property MessageId = new Property(1, int.class, "messageId", false, "MESSAGE_ID");
        public final static Property Type = new Property(2, int.class, "type", false, "TYPE");
        public final static Property Title = new Property(3, String.class, "title", false, "TITLE");
        public final static Property Description = new Property(4, String.class, "description", false, "DESCRIPTION");
        public final static Property ImageUrl = new Property(5, String.class, "imageUrl", false, "IMAGE_URL");
        public final static Property Link = new Property(6, String.class, "link", false, "LINK");
        public final static Property PlayListId = new Property(7, String.class, "playListId", false, "PLAY_LIST_ID");
        public final static Property Tips = new Property(8, String.class, "tips", false, "TIPS");
        /**
         * The three Date properties are INTEGER columns, and a null date is stored as NULL.
         */
        public final static Property StartTime = new Property(9, java.util.Date.class, "startTime", false, "START_TIME");
        public final static Property EndTime = new Property(10, java.util.Date.class, "endTime", false, "END_TIME");
        /**
         * visible and clicked are stored as INTEGER 1 or 0 in NOT NULL columns.
         */
        public final static Property Visible = new Property(11, boolean.class, "visible", false, "VISIBLE");
        public final static Property Clicked = new Property(12, boolean.class, "clicked", false, "CLICKED");
        public final static Property ClickTime = new Property(13, java.util.Date.class, "clickTime", false, "CLICK_TIME");
    }

    public NotificationMessageEntityDao(DaoConfig config) {
        super(config);
    }
    
    public NotificationMessageEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true an existing table is left untouched, so this can be run on a
        // database that already has it.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns are declared in ordinal order 0 to 13; only the key, the six strings and the
        // three dates may be NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"NOTIFICATION_MESSAGE_ENTITY\" (" + //
                "\"KEY_ID\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: keyId
                "\"MESSAGE_ID\" INTEGER NOT NULL ," + // 1: messageId
                "\"TYPE\" INTEGER NOT NULL ," + // 2: type
                "\"TITLE\" TEXT," + // 3: title
                "\"DESCRIPTION\" TEXT," + // 4: description
                "\"IMAGE_URL\" TEXT," + // 5: imageUrl
                "\"LINK\" TEXT," + // 6: link
                "\"PLAY_LIST_ID\" TEXT," + // 7: playListId
                "\"TIPS\" TEXT," + // 8: tips
                "\"START_TIME\" INTEGER," + // 9: startTime
                "\"END_TIME\" INTEGER," + // 10: endTime
                "\"VISIBLE\" INTEGER NOT NULL ," + // 11: visible
                "\"CLICKED\" INTEGER NOT NULL ," + // 12: clicked
                "\"CLICK_TIME\" INTEGER);"); // 13: clickTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists keeps SQLite from failing when the table is already gone.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NOTIFICATION_MESSAGE_ENTITY\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, NotificationMessageEntity entity) {
        // The compiled statement can be reused, so clearing first resets all fourteen parameters
        // to NULL; a field skipped below because it is null is then stored as NULL rather than
        // keeping the previous entity's value.
        stmt.clearBindings();
        
        Long keyId = entity.getKeyId();
        // A null key leaves parameter 1 NULL, so the AUTOINCREMENT column gets a fresh row id on
        // insert.
        if (keyId != null) {
            stmt.bindLong(1, keyId);
        }
        // Bind indexes are one-based: ordinal 1 (messageId) binds at 2, and ordinal 13 (clickTime)
        // at 14.
        stmt.bindLong(2, entity.getMessageId());
        stmt.bindLong(3, entity.getType());
        
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(4, title);
        }
        
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(5, description);
        }
        
        String imageUrl = entity.getImageUrl();
        if (imageUrl != null) {
            stmt.bindString(6, imageUrl);
        }
        
        String link = entity.getLink();
        if (link != null) {
            stmt.bindString(7, link);
        }
        
        String playListId = entity.getPlayListId();
        if (playListId != null) {
            stmt.bindString(8, playListId);
        }
        
        String tips = entity.getTips();
        if (tips != null) {
            stmt.bindString(9, tips);
        }
        
        Date startTime = entity.getStartTime();
        if (startTime != null) {
            // The date goes in as the long DateConverter.toTimestamp returns, and readEntity turns
            // it back through DateConverter.toDate.
            stmt.bindLong(10, DateConverter.toTimestamp(startTime));
        }
        
        Date endTime = entity.getEndTime();
        if (endTime != null) {
            stmt.bindLong(11, DateConverter.toTimestamp(endTime));
        }
        // true binds 1 and false 0; the read methods treat any non-zero value as true.
        stmt.bindLong(12, entity.getVisible() ? 1L: 0L);
        stmt.bindLong(13, entity.getClicked() ? 1L: 0L);
        
        Date clickTime = entity.getClickTime();
        if (clickTime != null) {
            stmt.bindLong(14, DateConverter.toTimestamp(clickTime));
        }
    }

    /**
     * Same bindings as the DatabaseStatement version above for Android's SQLiteStatement; the two
     * must stay identical index for index.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, NotificationMessageEntity entity) {
        stmt.clearBindings();
        
        Long keyId = entity.getKeyId();
        if (keyId != null) {
            stmt.bindLong(1, keyId);
        }
        stmt.bindLong(2, entity.getMessageId());
        stmt.bindLong(3, entity.getType());
        
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(4, title);
        }
        
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(5, description);
        }
        
        String imageUrl = entity.getImageUrl();
        if (imageUrl != null) {
            stmt.bindString(6, imageUrl);
        }
        
        String link = entity.getLink();
        if (link != null) {
            stmt.bindString(7, link);
        }
        
        String playListId = entity.getPlayListId();
        if (playListId != null) {
            stmt.bindString(8, playListId);
        }
        
        String tips = entity.getTips();
        if (tips != null) {
            stmt.bindString(9, tips);
        }
        
        Date startTime = entity.getStartTime();
        if (startTime != null) {
            stmt.bindLong(10, DateConverter.toTimestamp(startTime));
        }
        
        Date endTime = entity.getEndTime();
        if (endTime != null) {
            stmt.bindLong(11, DateConverter.toTimestamp(endTime));
        }
        stmt.bindLong(12, entity.getVisible() ? 1L: 0L);
        stmt.bindLong(13, entity.getClicked() ? 1L: 0L);
        
        Date clickTime = entity.getClickTime();
        if (clickTime != null) {
            stmt.bindLong(14, DateConverter.toTimestamp(clickTime));
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is at offset + 0; a NULL column gives a null key rather than a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public NotificationMessageEntity readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row: with offset 0 the title
        // comes from column 3, and with offset 14 from column 17.
        NotificationMessageEntity entity = new NotificationMessageEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // keyId
            cursor.getInt(offset + 1), // messageId
            cursor.getInt(offset + 2), // type
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // title
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // description
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // imageUrl
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // link
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // playListId
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // tips
            cursor.isNull(offset + 9) ? null : DateConverter.toDate(cursor.getLong(offset + 9)), // startTime
            cursor.isNull(offset + 10) ? null : DateConverter.toDate(cursor.getLong(offset + 10)), // endTime
            cursor.getShort(offset + 11) != 0, // visible
            cursor.getShort(offset + 12) != 0, // clicked
            cursor.isNull(offset + 13) ? null : DateConverter.toDate(cursor.getLong(offset + 13)) // clickTime
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, NotificationMessageEntity entity, int offset) {
        // Refills an existing entity in place using the same column mapping as the constructor
        // path above, so a change to one read method must be made to the other.
        entity.setKeyId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMessageId(cursor.getInt(offset + 1));
        entity.setType(cursor.getInt(offset + 2));
        entity.setTitle(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDescription(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setImageUrl(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setLink(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setPlayListId(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setTips(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setStartTime(cursor.isNull(offset + 9) ? null : DateConverter.toDate(cursor.getLong(offset + 9)));
        entity.setEndTime(cursor.isNull(offset + 10) ? null : DateConverter.toDate(cursor.getLong(offset + 10)));
        entity.setVisible(cursor.getShort(offset + 11) != 0);
        entity.setClicked(cursor.getShort(offset + 12) != 0);
        entity.setClickTime(cursor.isNull(offset + 13) ? null : DateConverter.toDate(cursor.getLong(offset + 13)));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(NotificationMessageEntity entity, long rowId) {
        // AbstractDao passes the row id SQLite assigned; storing it on the entity lets later
        // updates and deletes find the row.
        entity.setKeyId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(NotificationMessageEntity entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getKeyId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(NotificationMessageEntity entity) {
        // Decided by keyId alone: an entity that was never inserted, or was built without a key,
        // reports false.
        return entity.getKeyId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // true lets AbstractDao run update calls for this entity.
        return true;
    }
    
}
