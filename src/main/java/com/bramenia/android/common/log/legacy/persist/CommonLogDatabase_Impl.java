/*
 * Room database implementation backing a single log table, `common_log_table`. The open helper
 * built in createOpenHelper creates the table, reports open to registered callbacks and, after a
 * migration, checks that the table still matches the expected schema. The identity hash stored in
 * `room_master_table` is the same string passed to RoomOpenHelper, which lets Room spot a schema
 * that does not match. The invalidation tracker observes only the log table. commonLogDao hands
 * out one lazily created DAO shared by all callers.
 */
package com.bramenia.android.common.log.legacy.persist;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;

public class CommonLogDatabase_Impl extends CommonLogDatabase {
    /**
     * Volatile so that the unlocked read in commonLogDao sees a fully constructed DAO once another
     * thread has published it.
     */
    private volatile CommonLogDao logDao;

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The delegate declares schema version 1; RoomOpenHelper compares the hash stored in the
        // database with the hash passed as its last argument.
        RoomOpenHelper openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public final void createAllTables(SupportSQLiteDatabase _db) {
                // Every column except the AUTOINCREMENT `id` key is NOT NULL, so an insert with a
                // null field fails at the SQLite level.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `common_log_table` (`header` TEXT NOT NULL, `url` TEXT NOT NULL, `network_state` INTEGER NOT NULL, `extras` TEXT NOT NULL, `category` TEXT NOT NULL, `priority` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE on the fixed id 42 keeps exactly one hash row, and its value
                // must equal the hash handed to RoomOpenHelper below.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"97b761f3f9d97e7110436a96c55cb1b2\")");
            }

            @Override
            public final void dropAllTables(SupportSQLiteDatabase _db) {
                // Only the log table is dropped here; `room_master_table` is left in place.
                _db.execSQL("DROP TABLE IF EXISTS `common_log_table`");
            }

            @Override
            public final void onCreate(SupportSQLiteDatabase _db) {
                if (CommonLogDatabase_Impl.this.mCallbacks != null) {
                    int size = CommonLogDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        CommonLogDatabase_Impl.this.mCallbacks.get(i);
                    }
                }
            }

            @Override
            public final void onOpen(SupportSQLiteDatabase _db) {
                // The database reference and the invalidation tracker are set up before user
                // onOpen callbacks run, so those callbacks see a ready database.
                CommonLogDatabase_Impl.this.mDatabase = _db;
                CommonLogDatabase_Impl.this.internalInitInvalidationTracker(_db);
                if (CommonLogDatabase_Impl.this.mCallbacks != null) {
                    int size = CommonLogDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) CommonLogDatabase_Impl.this.mCallbacks.get(i)).onOpen(_db);
                    }
                }
            }

            @Override
            public final void validateMigration(SupportSQLiteDatabase _db) {
                // Expected schema: the last Column argument is the primary-key position, so 1
                // marks `id` as the sole key column and 0 means a column is not part of the key.
                HashMap<String, TableInfo.Column> _columnsCommonLogTable = new HashMap<>(8);
                _columnsCommonLogTable.put("header", new TableInfo.Column("header", "TEXT", true, 0));
                _columnsCommonLogTable.put("url", new TableInfo.Column("url", "TEXT", true, 0));
                _columnsCommonLogTable.put("network_state", new TableInfo.Column("network_state", "INTEGER", true, 0));
                _columnsCommonLogTable.put("extras", new TableInfo.Column("extras", "TEXT", true, 0));
                _columnsCommonLogTable.put("category", new TableInfo.Column("category", "TEXT", true, 0));
                _columnsCommonLogTable.put("priority", new TableInfo.Column("priority", "TEXT", true, 0));
                _columnsCommonLogTable.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0));
                _columnsCommonLogTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysCommonLogTable = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesCommonLogTable = new HashSet<>(0);
                TableInfo _infoCommonLogTable = new TableInfo("common_log_table", _columnsCommonLogTable, _foreignKeysCommonLogTable, _indicesCommonLogTable);
                // The live schema is read back and compared on columns, foreign keys and indices;
                // any difference aborts the open with both descriptions in the message.
                TableInfo _existingCommonLogTable = TableInfo.read(_db, "common_log_table");
                if (!_infoCommonLogTable.equals(_existingCommonLogTable)) {
                    throw new IllegalStateException("Migration didn't properly handle common_log_table(com.bramenia.android.common.log.legacy.model.LogItem).\n Expected:\n" + _infoCommonLogTable + "\n Found:\n" + _existingCommonLogTable);
                }
            }
        }, "97b761f3f9d97e7110436a96c55cb1b2");
        // The platform helper gets the configured database name and this open callback, and is
        // then built by the factory supplied in the configuration.
        SupportSQLiteOpenHelper.Configuration.Builder builder = SupportSQLiteOpenHelper.Configuration.builder(configuration.context);
        builder.mName = configuration.name;
        builder.mCallback = openCallback;
        return configuration.sqliteOpenHelperFactory.create(builder.build());
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // Only changes to `common_log_table` notify observers.
        return new InvalidationTracker(this, "common_log_table");
    }

    @Override
    public final CommonLogDao commonLogDao() {
        CommonLogDao commonLogDao;
        // Fast path with no locking once the DAO exists.
        if (this.logDao != null) {
            return this.logDao;
        }
        // The null check is repeated under the lock, so two threads racing here still create a
        // single LogDaoImpl.
        synchronized (this) {
            if (this.logDao == null) {
                this.logDao = new LogDaoImpl(this);
            }
            commonLogDao = this.logDao;
        }
        return commonLogDao;
    }
}
