/*
 * Base SQLiteOpenHelper opened on the application Context, with helpers for queries and
 * statements. Callers pass parameters as varargs Objects, which toArgs turns into SQLite bind
 * strings; queryOne maps only the first result row through a RowMapper, and execute runs a
 * statement that returns nothing. Failures are logged through Logger2 rather than thrown. A
 * mapping error gives null, and an execSQL error is swallowed. onCreate does nothing, so creating
 * tables is left to callers.
 */
package com.zensazo.android.common.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zensazo.android.common.app.AppUtils;
import com.zensazo.android.common.app.env.Logger2;
import com.zensazo.android.common.cache.BaseTable;
import com.zensazo.android.common.db.mapper.RowMapper;
import com.zensazo.android.common.util.CollectionUtils;

import java.util.Collection;

public abstract class BaseDbHelper extends SQLiteOpenHelper {

    public BaseDbHelper(String databaseName, int version) {
        super(AppUtils.getAppContext(), databaseName, null, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    public <T> T queryOne(String sql, RowMapper<T> clazz, Object... params) {
        return queryOne(sql, clazz, toArgs(params));
    }

    public <T> T queryOne(String sql, RowMapper<T> rowMapper, String[] args) {
        SQLiteDatabase localDB = getReadableDatabase();
        Cursor cursor = null;
        try {
            cursor = localDB.rawQuery(sql, args);
            // moveToFirst is false on an empty result, which gives null, the same as a mapping
            // failure; any rows after the first are ignored.
            if (cursor != null && cursor.moveToFirst()) {
                try {
                    return rowMapper.mapRow(cursor);
                } catch (Exception e) {
                    Logger2.error(getLogTag(), "fail to map row", e);
                    return null;
                }
            }
            return null;
        } finally {
            // The finally block closes the cursor on every exit, including the early returns
            // inside the try.
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Null or empty params give null, which means no bind arguments; each value becomes text
     * through String.valueOf, so 5 becomes "5" and a null element becomes "null".
     */
    private String[] toArgs(Object[] params) {
        if (CollectionUtils.isEmpty(params)) {
            return null;
        }
        String[] args = new String[params.length];
        for (int i = 0; i < args.length; ++i) {
            args[i] = String.valueOf(params[i]);
        }
        return args;
    }

    public void execute(String sql, Object... params) {
        execute(sql, toArgs(params));
    }

    public void execute(String sql, String[] args) {
        SQLiteDatabase localDB = getWritableDatabase();
        try {
            // The variant of execSQL that takes bind arguments is used only when there is at least
            // one argument.
            if (CollectionUtils.isEmpty(args)) {
                localDB.execSQL(sql);
            } else {
                localDB.execSQL(sql, args);
            }
        } catch (Exception e) {
            Logger2.error(this, e);
        }
    }

    protected String getLogTag() {
        return "YtkDbHelper";
    }

    protected abstract Collection<BaseTable> getTables();

}
