/*
 * SQLite queue of frog entries behind FrogDbHelper: add appends an entry as JSON, peek reads the
 * oldest ones with their row ids, and remove deletes exactly those rows once the upload succeeded.
 * Every method is synchronized on the store, so calls on one instance never interleave.
 */
package com.zensazo.android.common.frog.client.store;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.zensazo.android.common.frog.client.data.FrogData;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps frog entries in a local database until they are uploaded, so entries survive a restart
 * and an upload that fails.
 */
public class DatabaseFrogStore {

    private final FrogDbHelper dbHelper;

    public DatabaseFrogStore(Context context, FrogDbHelper dbHelper) {
        this.dbHelper = dbHelper;
    }

    public synchronized void add(FrogData data) {
        ContentValues values = new ContentValues();
        // Stored as JSON text; a row that no longer parses comes back from peek as an empty entry.
        values.put(FrogDbHelper.COLUMN_DATA, data.toJson());
        values.put(FrogDbHelper.COLUMN_TIME, System.currentTimeMillis());
        dbHelper.getWritableDatabase().insert(FrogDbHelper.TABLE, null, values);
    }

    public synchronized int count() {
        return (int) DatabaseUtils.queryNumEntries(dbHelper.getReadableDatabase(), FrogDbHelper.TABLE);
    }

    /** The oldest entries first, at most limit of them. */
    public synchronized List<Entry> peek(int limit) {
        List<Entry> entries = new ArrayList<>();
        Cursor cursor = dbHelper.getReadableDatabase().query(FrogDbHelper.TABLE,
                new String[]{FrogDbHelper.COLUMN_ID, FrogDbHelper.COLUMN_DATA},
                null, null, null, null, FrogDbHelper.COLUMN_ID + " ASC", String.valueOf(limit));
        try {
            while (cursor.moveToNext()) {
                // Indexes follow the projection: 0 is the row id, 1 the JSON.
                entries.add(new Entry(cursor.getLong(0), FrogData.fromJson(cursor.getString(1))));
            }
        } finally {
            cursor.close();
        }
        return entries;
    }

    public synchronized void remove(List<Entry> entries) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // One transaction per batch: either all listed rows are deleted or, if a delete throws,
        // none are.
        db.beginTransaction();
        try {
            for (Entry entry : entries) {
                db.delete(FrogDbHelper.TABLE, FrogDbHelper.COLUMN_ID + " = ?",
                        new String[]{String.valueOf(entry.id)});
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * A row id paired with its parsed entry, so remove deletes the rows that were uploaded even if
     * newer ones were added since.
     */
    public static class Entry {
        public final long id;
        public final FrogData data;

        public Entry(long id, FrogData data) {
            this.id = id;
            this.data = data;
        }
    }
}
