package com.lanvevan.app.model.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.lanvevan.app.model.dao.DaoMaster;

import org.greenrobot.greendao.database.Database;

/**
 * Open helper of the app database. An upgrade keeps the stored rows: it only creates the tables
 * the newer schema adds.
 */
public class SQLiteOpenHelper extends DaoMaster.OpenHelper {

    public SQLiteOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        // With ifNotExists true, tables that already exist keep their rows and their old columns.
        // Only the tables that are missing get created.
        DaoMaster.createAllTables(db, true);
    }
}
