/*
 * Keeps one restart count per userId in the fatal_error_log table through Room. The constructor
 * builds an insert adapter, a delete adapter and a shared increment statement once, and the DAO
 * methods reuse them for every call. The three write methods follow the same order: assert, begin
 * the transaction, run the statement, mark it successful, and end it in finally.
 * getFatalErrorRestartCounts reads through a pooled RoomSQLiteQuery, which it binds, runs and
 * releases on each call.
 */
package com.vallenix.tutor.live.storage;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

/**
 * Room data access object for the fatal_error_log table, keyed by userId. Each write runs inside a
 * transaction that is committed only when the statement returns without throwing.
 */
public final class FatalErrorLogDaoImpl implements FatalErrorLogDao {
    private final RoomDatabase database;
    private final EntityInsertionAdapter __insertionAdapterOfFatalErrorLog;
    private final EntityDeletionOrUpdateAdapter __deletionAdapterOfFatalErrorLog;
    /**
     * A single shared object for all increments. acquire hands back its cached compiled statement,
     * and release returns it so the next call can reuse it.
     */
    private final SharedSQLiteStatement updateRestartCountStatement;

    public FatalErrorLogDaoImpl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.__insertionAdapterOfFatalErrorLog = new EntityInsertionAdapter<FatalErrorLog>(roomDatabase) {
            @Override
            public String createQuery() {
                // OR REPLACE means a second insert for the same userId overwrites that row's
                // restart count rather than failing on the key.
                return "INSERT OR REPLACE INTO `fatal_error_log`(`userId`,`fatalErrorRestartCount`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, FatalErrorLog fatalErrorLog) {
                // Parameter indexes are 1-based and follow the column list of the INSERT: userId
                // first, then fatalErrorRestartCount.
                statement.bindLong(1, fatalErrorLog.getUserId());
                statement.bindLong(2, fatalErrorLog.getFatalErrorRestartCount());
            }
        };
        this.__deletionAdapterOfFatalErrorLog = new EntityDeletionOrUpdateAdapter<FatalErrorLog>(roomDatabase) {
            @Override
            public String createQuery() {
                // Rows are matched by userId only, so deleting a FatalErrorLog whose count differs
                // from the stored one still removes the row.
                return "DELETE FROM `fatal_error_log` WHERE `userId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, FatalErrorLog fatalErrorLog) {
                statement.bindLong(1, fatalErrorLog.getUserId());
            }
        };
        this.updateRestartCountStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                // The count is incremented in SQL, so the new value never has to be read back
                // first. A userId with no row matches nothing and leaves the table unchanged.
                return "update fatal_error_log set fatalErrorRestartCount = fatalErrorRestartCount + 1 where userId = ?";
            }
        };
    }

    @Override
    public void insertFatalErrorLog(FatalErrorLog fatalErrorLog) {
        // Throws if the caller is inside a suspending transaction, because these blocking calls
        // must not be mixed with one.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // With OR REPLACE, inserting userId 5 with count 2 when the row (5, 7) exists leaves
            // (5, 2).
            this.__insertionAdapterOfFatalErrorLog.insert(fatalErrorLog);
            // If insert throws, this line is skipped, and endTransaction then rolls the
            // transaction back, so the table is left unchanged.
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void deleteFatalErrorLog(FatalErrorLog fatalErrorLog) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // handle runs the DELETE bound to this entity's userId. A userId with no row deletes
            // nothing and does not throw.
            this.__deletionAdapterOfFatalErrorLog.handle(fatalErrorLog);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void incrementFatalErrorRestartCount(int userId) {
        this.database.assertNotSuspendingTransaction();
        // The shared statement is bound before the transaction opens, and it is handed back in the
        // finally block so it can be reused even if the update throws.
        SupportSQLiteStatement statement = this.updateRestartCountStatement.acquire();
        statement.bindLong(1, userId);
        this.database.beginTransaction();
        try {
            // The count of changed rows is ignored. For example, the row (5, 2) becomes (5, 3),
            // and a missing userId passes silently.
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.updateRestartCountStatement.release(statement);
        }
    }

    @Override
    public List<Integer> getFatalErrorRestartCounts(int userId) {
        // limit 1 makes the list hold zero or one element. An empty list means the userId has no
        // row, and a null element means the stored count is NULL.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select fatalErrorRestartCount from fatal_error_log where userId = ? limit 1", 1);
        query.bindLong(1, userId);
        this.database.assertNotSuspendingTransaction();
        // With false, the cursor is used as returned rather than copied into memory first, so it
        // stays open until the finally block closes it.
        Cursor cursor = DBUtil.query(this.database, query, false);
        try {
            // Sizing the list from the cursor count avoids regrowth. The cursor and the pooled
            // query are both released in the finally block, even on error.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // Column 0 is the only selected column, fatalErrorRestartCount.
                arrayList.add(cursor.isNull(0) ? null : Integer.valueOf(cursor.getInt(0)));
            }
            return arrayList;
        } finally {
            cursor.close();
            query.release();
        }
    }
}
