/*
 * SQLiteOpenHelper for the single table DatabaseFrogStore uses; the caller chooses the file name
 * and schema version.
 */
package com.zensazo.android.common.frog.client.store;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The local database of frog entries waiting for upload: one table of JSON entries.
 */
public class FrogDbHelper extends SQLiteOpenHelper {

    /**
     * Package-private names, shared with DatabaseFrogStore in the same package.
     */
    static final String TABLE = "frog_entry";
    static final String COLUMN_ID = "_id";
    static final String COLUMN_DATA = "data";
    static final String COLUMN_TIME = "created";

    public FrogDbHelper(Context context, String name, int version) {
        super(context, name, null, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // AUTOINCREMENT ids are never reused, so they only grow and sorting by them gives
        // insertion order.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE + " ("
                + COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + COLUMN_DATA + " TEXT NOT NULL, "
                + COLUMN_TIME + " INTEGER NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // entries are a cache of logs still to send: a new schema starts empty
        db.execSQL("DROP TABLE IF EXISTS " + TABLE);
        onCreate(db);
    }
}
