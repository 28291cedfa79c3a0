/*
 * Room database implementation with a single table, replay_watch_record_table, at schema version
 * 2. createOpenHelper wires a delegate that creates or drops the table, runs registered callbacks,
 * and checks the table's shape after a migration. The invalidation tracker watches only that
 * table. The one DAO is created lazily and shared, and clearAllTables empties the table and
 * compacts the file.
 */
package com.vallenix.tutor.live.common.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.vallenix.tutor.live.replay.stat.ReplayWatchRecordDao;
import com.vallenix.tutor.live.replay.stat.ReplayWatchRecordDaoImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class LiveDatabase_Impl extends LiveDatabase {
    /**
     * volatile lets the unlocked read in replayWatchRecordDao see a fully built DAO published by
     * another thread.
     */
    private volatile ReplayWatchRecordDao _replayWatchRecordDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The number passed to the delegate is the schema version Room compares with the stored
        // one to choose between creating and migrating.
        RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // The primary key spans id, userId, episodeId and timestamp, so only rows equal in
                // all four collide. All 13 columns are NOT NULL.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `replay_watch_record_table` (`id` INTEGER NOT NULL, `userId` INTEGER NOT NULL, `episodeId` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `type` INTEGER NOT NULL, `position` INTEGER NOT NULL, `playSpeed` REAL NOT NULL, `action` INTEGER NOT NULL, `seekStartPos` INTEGER NOT NULL, `seekEndPos` INTEGER NOT NULL, `status` INTEGER NOT NULL, `playModel` INTEGER NOT NULL, PRIMARY KEY(`id`, `userId`, `episodeId`, `timestamp`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Stores the identity hash in fixed row 42, where Room checks it on open. It must
                // stay identical to the first hash string passed to RoomOpenHelper below.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '212ac90fd46141157e455807705d6174')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Drops only the data table, for the case where the schema is recreated instead of
                // migrated.
                _db.execSQL("DROP TABLE IF EXISTS `replay_watch_record_table`");
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase _db) {
                // Callbacks registered on the database run in registration order, after the tables
                // exist.
                if (LiveDatabase_Impl.this.mCallbacks != null) {
                    int _size = LiveDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        LiveDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // The handle is stored before tracker setup and before the callbacks, so both can
                // already use the database.
                LiveDatabase_Impl.this.mDatabase = _db;
                LiveDatabase_Impl.this.internalInitInvalidationTracker(_db);
                if (LiveDatabase_Impl.this.mCallbacks != null) {
                    int _size = LiveDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        LiveDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // Runs before migrations so that FTS sync triggers are removed while the schema
                // changes.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            protected void validateMigration(SupportSQLiteDatabase _db) {
                // The last argument of each Column is its primary-key position: 1 to 4 follow the
                // PRIMARY KEY order, and 0 marks a non-key column.
                HashMap<String, TableInfo.Column> _columnsReplayWatchRecordTable = new HashMap<>(13);
                _columnsReplayWatchRecordTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
                _columnsReplayWatchRecordTable.put("userId", new TableInfo.Column("userId", "INTEGER", true, 2));
                _columnsReplayWatchRecordTable.put("episodeId", new TableInfo.Column("episodeId", "INTEGER", true, 3));
                _columnsReplayWatchRecordTable.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0));
                _columnsReplayWatchRecordTable.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 4));
                _columnsReplayWatchRecordTable.put("type", new TableInfo.Column("type", "INTEGER", true, 0));
                _columnsReplayWatchRecordTable.put("position", new TableInfo.Column("position", "INTEGER", true, 0));
                _columnsReplayWatchRecordTable.put("playSpeed", new TableInfo.Column("playSpeed", "REAL", true, 0));
                _columnsReplayWatchRecordTable.put("action", new TableInfo.Column("action", "INTEGER", true, 0));
                _columnsReplayWatchRecordTable.put("seekStartPos", new TableInfo.Column("seekStartPos", "INTEGER", true, 0));
                _columnsReplayWatchRecordTable.put("seekEndPos", new TableInfo.Column("seekEndPos", "INTEGER", true, 0));
                _columnsReplayWatchRecordTable.put("status", new TableInfo.Column("status", "INTEGER", true, 0));
                _columnsReplayWatchRecordTable.put("playModel", new TableInfo.Column("playModel", "INTEGER", true, 0));
                HashSet<TableInfo.ForeignKey> _foreignKeysReplayWatchRecordTable = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesReplayWatchRecordTable = new HashSet<>(0);
                TableInfo _infoReplayWatchRecordTable = new TableInfo("replay_watch_record_table", _columnsReplayWatchRecordTable, _foreignKeysReplayWatchRecordTable, _indicesReplayWatchRecordTable);
                TableInfo _existingReplayWatchRecordTable = TableInfo.read(_db, "replay_watch_record_table");
                // Any difference after a migration throws and aborts the open, including a column
                // type, nullability or key order. The message carries both the expected and the
                // found schema.
                if (!_infoReplayWatchRecordTable.equals(_existingReplayWatchRecordTable)) {
                    throw new IllegalStateException("Migration didn't properly handle replay_watch_record_table(com.vallenix.tutor.live.replay.stat.ReplayWatchRecord).\n Expected:\n" + _infoReplayWatchRecordTable + "\n Found:\n" + _existingReplayWatchRecordTable);
                }
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }
        }, "212ac90fd46141157e455807705d6174", "ba45c4da77d875fb5a5507972f3f015c");
        // Builds the SQLite helper from the configured factory, using the database name and the
        // callback defined above.
        return configuration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build());
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // No shadow tables or views are mapped, so observers are invalidated only by writes to
        // replay_watch_record_table.
        return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), new String[]{"replay_watch_record_table"});
    }

    @Override
    public void clearAllTables() {
        // Throws if called on the main thread, because the delete and VACUUM run synchronously.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // endTransaction in the finally block commits only if setTransactionSuccessful was
            // reached; otherwise the delete is rolled back.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `replay_watch_record_table`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // The full WAL checkpoint moves the deleted pages out of the log. VACUUM runs only
            // when no transaction is open, because SQLite rejects it inside one.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public ReplayWatchRecordDao replayWatchRecordDao() {
        // The fast path skips the lock once the DAO exists. The locked re-check below ensures that
        // only one instance is ever built.
        if (this._replayWatchRecordDao != null) {
            return this._replayWatchRecordDao;
        }
        synchronized (this) {
            if (this._replayWatchRecordDao == null) {
                this._replayWatchRecordDao = new ReplayWatchRecordDaoImpl(this);
            }
            ReplayWatchRecordDao replayWatchRecordDao = this._replayWatchRecordDao;
            return replayWatchRecordDao;
        }
    }
}
