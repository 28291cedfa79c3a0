/*
 * Stores per-user string key/value pairs for a web app in the SQLite database "webapp_db", with
 * one two-column table per name that callers create and drop at runtime. The lazily created
 * singleton shares one DatabaseHelper, so every method works on the same database connection.
 * Callers are expected to pass names through suffixTableName and to call createTable before
 * reading or writing. SQLite errors are logged and swallowed rather than thrown to callers.
 */
package com.vallenix.tutor.live.jsinterface.plugin.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import com.vallenix.tutor.live.frog.FrogLog;
import com.vallenix.tutor.live.frog.IDebugLog;
import com.bramenia.android.common.util.ApplicationHelper;
import com.bramenia.android.common.util.StringUtils;
import com.bramenia.android.mediator.ServiceLocator;

import java.util.ArrayList;
import java.util.List;

/**
 * Database interface for webapp
 */
public class WebAppDbManager {

    private IDebugLog log = FrogLog.createLog("WebAppDbManager");

    private static WebAppDbManager instance = null;

    private DatabaseHelper dbHelper;

    public static WebAppDbManager getInstance() {
        if (instance == null) {
            synchronized (WebAppDbManager.class) {
                if (instance == null) {
                    instance = new WebAppDbManager();
                }
            }
        }
        return instance;
    }

    /**
     * Scopes a table to the current user by appending an underscore and the user id, so "notes"
     * for user id 42 becomes "notes_42".
     */
    public static String suffixTableName(String tableName) {
        return tableName + "_" + ServiceLocator.getUserService().getUserId();
    }

    private WebAppDbManager() {
        dbHelper = new DatabaseHelper(ApplicationHelper.getApplicationContext());
    }

    /**
     * Wraps the name in double quotes and doubles any embedded quote, so a"b becomes "a""b" and is
     * read as one identifier; a null name becomes "null".
     */
    private static String quoteIdentifier(String name) {
        return "\"" + String.valueOf(name).replace("\"", "\"\"") + "\"";
    }

    /**
     * onCreate and onUpgrade are empty because the schema is not fixed: tables are only made by
     * createTable.
     */
    private static class DatabaseHelper extends SQLiteOpenHelper {

        DatabaseHelper(Context context) {
            this(context, "webapp_db", 1);
        }

        DatabaseHelper(Context context, String dbName, int version) {
            super(context, dbName, null, version);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }

    }

    /**
     * Blank names are ignored. The primary key on "key" is what lets insert replace an existing
     * row instead of adding a second one.
     */
    public void createTable(String tableName) {
        if (StringUtils.isNotBlank(tableName)) {
            String sql = String.format("CREATE TABLE IF NOT EXISTS %s (%s VARCHAR PRIMARY KEY, %s TEXT)",
                    quoteIdentifier(tableName), "key", "value");
            try {
                dbHelper.getWritableDatabase().execSQL(sql);
            } catch (SQLException e) {
                log.putField("exception", e.toString())
                        .putField("operation", "createTable")
                        .info("SQLException");
            }
        }
    }

    /**
     * Unlike createTable, this does not check for a blank name before running.
     */
    public void dropTable(String tableName) {
        try {
            dbHelper.getWritableDatabase().execSQL("DROP TABLE IF EXISTS " + quoteIdentifier(tableName));
        } catch (SQLException e) {
            log.putField("exception", e.toString())
                    .putField("operation", "dropTable")
                    .info("SQLException");
        }
    }

    /**
     * All pairs are written in one transaction. If a SQLiteException interrupts the loop,
     * setTransactionSuccessful is skipped and endTransaction rolls back the earlier inserts, so
     * none of the batch is kept.
     */
    public void putAll(String tableName, List<KeyValue> kvs) {
        SQLiteDatabase dbWriter = dbHelper.getWritableDatabase();
        dbWriter.beginTransaction();
        try {
            for (KeyValue kv : kvs) {
                insert(tableName, kv.getKey(), kv.getValue());
            }
            dbWriter.setTransactionSuccessful();
        } catch (SQLiteException e) {
            log.putField("exception", e.toString())
                    .putField("operation", "put")
                    .info("SQLiteException");
        } finally {
            dbWriter.endTransaction();
        }
    }

    /**
     * getWritableDatabase returns the helper's already open database, so this insert joins the
     * transaction begun by putAll. CONFLICT_REPLACE overwrites the value of an existing key.
     */
    private void insert(String tableName, String key, String value) {
        ContentValues values = new ContentValues();
        values.put("key", key);
        values.put("value", value);
        dbHelper.getWritableDatabase().insertWithOnConflict(
                quoteIdentifier(tableName), null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * Returns one entry per requested key, in the same order. A key that is absent, or whose read
     * failed, gets an empty-string value instead of being left out.
     */
    public List<KeyValue> getAll(String tableName, List<String> keys) {
        List<KeyValue> kvs = new ArrayList<>();
        for (String key : keys) {
            KeyValue kv = get(tableName, key);
            if (kv == null) {
                kv = new KeyValue(key, "");
            }
            kvs.add(kv);
        }
        return kvs;
    }

    /**
     * Because "key" is the primary key, at most one row matches. The loop keeps the last row read,
     * and the method returns null when nothing matches.
     */
    public KeyValue get(String tableName, String key) {
        KeyValue result = null;
        try (Cursor cursor = dbHelper.getWritableDatabase().query(
                quoteIdentifier(tableName), null, "key=?", new String[]{key}, null, null, null, null)) {
            while (cursor.moveToNext()) {
                String k = cursor.getString(cursor.getColumnIndex("key"));
                String v = cursor.getString(cursor.getColumnIndex("value"));
                result = new KeyValue(k, v);
            }
        } catch (SQLiteException e) {
            // log it, return what was read so far (null if nothing)
            log.putField("exception", e.toString())
                    .putField("operation", "get")
                    .info("SQLiteException");
        }
        return result;
    }

    /**
     * Uses the same all-or-nothing transaction as putAll. Keys that are not in the table delete
     * nothing.
     */
    public void deleteAll(String tableName, List<String> keys) {
        SQLiteDatabase dbWriter = dbHelper.getWritableDatabase();
        dbWriter.beginTransaction();
        try {
            for (String key : keys) {
                dbWriter.execSQL(String.format("delete from %s where %s=?",
                        quoteIdentifier(tableName), "key"), new Object[]{key});
            }
            dbWriter.setTransactionSuccessful();
        } catch (SQLiteException e) {
            log.putField("exception", e.toString())
                    .putField("operation", "delete")
                    .info("SQLiteException");
        } finally {
            dbWriter.endTransaction();
        }
    }
}
