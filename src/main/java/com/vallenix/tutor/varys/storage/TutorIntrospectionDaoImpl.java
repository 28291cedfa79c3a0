/*
 * Implements TutorIntrospectionDao on Room for the tutorIntrospectionData table: a batch insert in
 * one transaction, two counts, a paged query over a half-open last_update_time range, and the
 * extremes of that column. Every read acquires a RoomSQLiteQuery sized to its placeholders, binds
 * arguments by 1-based index and runs the query through DBUtil. It then reads the first row or all
 * rows, and in finally closes the cursor and releases the statement. Parameters is the only field
 * converted on the way in and out, through a MapJsonConverter this DAO owns. VarysLogExporter
 * pages through query and uses count, getMinId and getMaxId to explain an empty export.
 */
package com.vallenix.tutor.varys.storage;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.vallenix.tutor.varys.model.TutorIntrospection;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Reads and writes tutor records in tutorIntrospectionData.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TutorIntrospectionDaoImpl implements TutorIntrospectionDao {
    // Given at construction; every query and the insertion adapter run on it.
    private final RoomDatabase __db;

    // Holds the INSERT statement below and binds one entity to it for each row.
    private final EntityInsertionAdapter<TutorIntrospection> __insertionAdapterOfTutorIntrospection;

    // One converter serves both directions: toJson when binding parameters, fromJson when reading
    // rows back.
    private final MapJsonConverter __mapJsonConverter = new MapJsonConverter();

    public TutorIntrospectionDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        // Binds one TutorIntrospection to the nine placeholders in the column order of the INSERT
        // below; a null field is bound as SQL NULL, which the NOT NULL columns reject.
        this.__insertionAdapterOfTutorIntrospection = new EntityInsertionAdapter<TutorIntrospection>(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE: a row that conflicts on a unique or primary key is replaced by the
                // new one, so inserting a record whose key already exists overwrites that row
                // instead of failing.
                return "INSERT OR REPLACE INTO `tutorIntrospectionData`(`target_class`,`method_name`,`parameters`,`result`,`current_scope`,`current_thread`,`exception_info`,`last_update_time`,`id`) VALUES (?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, TutorIntrospection value) {
                // Bind indexes start at 1 and follow the column list above: 1 is target_class and
                // 9 is id.
                if (value.getTargetClass() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getTargetClass());
                }
                if (value.getMethodName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getMethodName());
                }
                // Parameters are stored as a JSON string produced by the map converter and decoded
                // again on read.
                final String _tmp = __mapJsonConverter.toJson(value.getParameters());
                if (_tmp == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, _tmp);
                }
                if (value.getResult() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getResult());
                }
                if (value.getCurrentScope() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getCurrentScope());
                }
                if (value.getCurrentThread() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getCurrentThread());
                }
                if (value.getExceptionInfo() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getExceptionInfo());
                }
                // Primitive fields are bound directly and can never be null.
                stmt.bindLong(8, value.getLastUpdateTime());
                stmt.bindLong(9, value.getId());
            }
        };
    }

    @Override
    public void insertAll(List<TutorIntrospection> tutorIntrospection) {
        // The batch runs in one transaction, so either every row is inserted or, on any failure,
        // none are.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The adapter binds and runs its statement once per element; an empty list inserts
            // nothing and still commits.
            __insertionAdapterOfTutorIntrospection.insert(tutorIntrospection);
            __db.setTransactionSuccessful();
        } finally {
            // Ends the transaction in every case; without the earlier success mark this rolls the
            // batch back.
            __db.endTransaction();
        }
    }

    // Returns the id of a row holding the newest last_update_time, or null when the table is
    // empty; with ties, which row is returned is not fixed.
    @Override
    public Long getLatestUpdateTime() {
        // The subquery finds the newest time; the outer query may return several ids with that
        // time, and only the first row is read below.
        final String _sql = "\n        SELECT id FROM tutorIntrospectionData\n        WHERE last_update_time = (SELECT max(last_update_time) FROM tutorIntrospectionData)\n        ";
        // The number passed to acquire is the count of ? placeholders; this query has none.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            final Long _result;
            if(_cursor.moveToFirst()) {
                if (_cursor.isNull(0)) {
                    _result = null;
                } else {
                    _result = _cursor.getLong(0);
                }
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // Runs whether reading succeeds or throws: the cursor is closed and the statement goes
            // back to Room's shared pool, after which it must not be used. Every query here ends
            // this way.
            _cursor.close();
            _statement.release();
        }
    }

    // Counts rows in the half-open range since <= last_update_time < until; for example since=100
    // and until=200 includes 100 but not 200.
    @Override
    public int countBetween(long since, long until) {
        final String _sql = "\n        SELECT count(*) FROM tutorIntrospectionData\n        WHERE last_update_time >= ? AND last_update_time < ?\n        ";
        // Two placeholders, bound in order: since to 1 and until to 2.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, since);
        _argIndex = 2;
        _statement.bindLong(_argIndex, until);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            final int _result;
            // count(*) returns exactly one row, so the 0 fallback applies only to a cursor with no
            // row.
            if(_cursor.moveToFirst()){
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Returns one page of rows in the same half-open time range; with no ORDER BY, the order of
    // rows between pages is not guaranteed.
    @Override
    public List<TutorIntrospection> query(long since, long until, int count, int offset) {
        // With count 1000 and offset 2000 this returns the 2001st to 3000th matching rows. In
        // SQLite a negative LIMIT means no limit.
        final String _sql = "\n        SELECT * FROM tutorIntrospectionData\n        WHERE last_update_time >= ? AND last_update_time < ? LIMIT ? OFFSET ?\n        ";
        // Four placeholders: since, until, count and offset, bound to 1 through 4.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, since);
        _argIndex = 2;
        _statement.bindLong(_argIndex, until);
        _argIndex = 3;
        _statement.bindLong(_argIndex, count);
        _argIndex = 4;
        _statement.bindLong(_argIndex, offset);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            // Column indexes are looked up by name once, before the loop; a missing column throws
            // instead of reading the wrong one.
            final int _cursorIndexOfTargetClass = CursorUtil.getColumnIndexOrThrow(_cursor, "target_class");
            final int _cursorIndexOfMethodName = CursorUtil.getColumnIndexOrThrow(_cursor, "method_name");
            final int _cursorIndexOfParameters = CursorUtil.getColumnIndexOrThrow(_cursor, "parameters");
            final int _cursorIndexOfResult = CursorUtil.getColumnIndexOrThrow(_cursor, "result");
            final int _cursorIndexOfCurrentScope = CursorUtil.getColumnIndexOrThrow(_cursor, "current_scope");
            final int _cursorIndexOfCurrentThread = CursorUtil.getColumnIndexOrThrow(_cursor, "current_thread");
            final int _cursorIndexOfExceptionInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "exception_info");
            final int _cursorIndexOfLastUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_update_time");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            // Presized to the page's row count.
            final List<TutorIntrospection> _result = new ArrayList<TutorIntrospection>(_cursor.getCount());
            // The cursor starts before the first row, so the loop visits each row once; an empty
            // page returns an empty list.
            while (_cursor.moveToNext()) {
                final TutorIntrospection _item;
                _item = new TutorIntrospection();
                final String _tmpTargetClass;
                // getString gives null for a NULL column, so these string fields can come back
                // null.
                _tmpTargetClass = _cursor.getString(_cursorIndexOfTargetClass);
                _item.setTargetClass(_tmpTargetClass);
                final String _tmpMethodName;
                _tmpMethodName = _cursor.getString(_cursorIndexOfMethodName);
                _item.setMethodName(_tmpMethodName);
                final Map<String, String> _tmpParameters;
                final String _tmp = _cursor.getString(_cursorIndexOfParameters);
                // The JSON text written by toJson is decoded back into the map; a NULL column
                // passes null to fromJson.
                _tmpParameters = __mapJsonConverter.fromJson(_tmp);
                _item.setParameters(_tmpParameters);
                final String _tmpResult;
                _tmpResult = _cursor.getString(_cursorIndexOfResult);
                _item.setResult(_tmpResult);
                final String _tmpCurrentScope;
                _tmpCurrentScope = _cursor.getString(_cursorIndexOfCurrentScope);
                _item.setCurrentScope(_tmpCurrentScope);
                final String _tmpCurrentThread;
                _tmpCurrentThread = _cursor.getString(_cursorIndexOfCurrentThread);
                _item.setCurrentThread(_tmpCurrentThread);
                final String _tmpExceptionInfo;
                _tmpExceptionInfo = _cursor.getString(_cursorIndexOfExceptionInfo);
                _item.setExceptionInfo(_tmpExceptionInfo);
                final long _tmpLastUpdateTime;
                // Primitive reads: a NULL here would come back as 0.
                _tmpLastUpdateTime = _cursor.getLong(_cursorIndexOfLastUpdateTime);
                _item.setLastUpdateTime(_tmpLastUpdateTime);
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _item.setId(_tmpId);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public int count() {
        // Counts the whole table regardless of time; VarysLogExporter uses it to tell an empty
        // table from a range that misses.
        final String _sql = "\n        SELECT count(*) FROM tutorIntrospectionData\n        ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            // Counts all rows in the tutor table; an empty cursor gives 0.
            final int _result;
            if(_cursor.moveToFirst()){
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Despite its name, returns the maximum last_update_time of the tutor table; an empty table
    // yields a NULL aggregate, which getLong reads as 0.
    @Override
    public long getMinId() {
        // VarysLogExporter stores this result as recordEndTime, the newest record time, and
        // compares startTime against it.
        final String _sql = "\n        SELECT max(last_update_time) FROM tutorIntrospectionData\n        ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            final long _result;
            if(_cursor.moveToFirst()){
                // An aggregate returns one row even on an empty table, so the 0 for an empty table
                // comes from getLong on NULL, not from the else branch.
                _result = _cursor.getLong(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Despite its name, returns the minimum last_update_time of the tutor table; an empty table
    // gives 0 in the same way.
    @Override
    public long getMaxId() {
        // VarysLogExporter stores this as recordStartTime. The 0 from an empty table is never
        // compared there, because count 0 returns DB_EMPTY first.
        final String _sql = "\n        SELECT min(last_update_time) FROM tutorIntrospectionData\n        ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            final long _result;
            if(_cursor.moveToFirst()){
                _result = _cursor.getLong(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
