/*
 * Room database implementation for two tables: web app bundle files keyed by metaId and version,
 * and fatal error restart counts keyed by user. createOpenHelper gives Room an open callback at
 * schema version 2 that creates and drops the tables and checks them against the expected layout
 * after migrations. The invalidation tracker watches both tables, and clearAllTables empties them.
 * Both DAOs are created lazily, once per database instance.
 */
package com.vallenix.tutor.live.storage;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class WebAppDatabase_Impl extends WebAppDatabase {
    private volatile WebAppBundleDao bundleDao;
    private volatile FatalErrorLogDao fatalErrorLogDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // The two strings after the delegate are the identity hash and the legacy hash; Room
        // compares them with the value stored in room_master_table when the database opens.
        RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(2) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // metaId and version form a composite primary key, so there is one row per bundle
                // version; bundleFilePath is required text.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `web_app_bundle_base_file` (`metaId` INTEGER NOT NULL, `version` INTEGER NOT NULL, `bundleFilePath` TEXT NOT NULL, PRIMARY KEY(`metaId`, `version`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `fatal_error_log` (`userId` INTEGER NOT NULL, `fatalErrorRestartCount` INTEGER NOT NULL, PRIMARY KEY(`userId`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Stores the identity hash under the fixed id 42, and INSERT OR REPLACE keeps that
                // to a single row.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '77119d320157cb094afa1eedb80adc8a')");
            }

            // Drops only the two entity tables; room_master_table is left in place.
            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `web_app_bundle_base_file`");
                _db.execSQL("DROP TABLE IF EXISTS `fatal_error_log`");
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase _db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // The database and invalidation tracker are set before user callbacks run, so a
                // callback's onOpen already sees a usable database.
                WebAppDatabase_Impl.this.mDatabase = _db;
                WebAppDatabase_Impl.this.internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                DBUtil.dropFtsSyncTriggers(_db);
            }

            // Runs after migrations: each table's expected columns, foreign keys and indices are
            // compared with what TableInfo reads from the file. Any difference throws
            // IllegalStateException naming the table, which stops the open.
            @Override
            protected void validateMigration(SupportSQLiteDatabase _db) {
                final HashMap<String, TableInfo.Column> _columnsWebAppBundleBaseFile = new HashMap<String, TableInfo.Column>(3);
                // The last argument is the column's position in the primary key: 1 and 2 here, and
                // 0 for columns outside it.
                _columnsWebAppBundleBaseFile.put("metaId", new TableInfo.Column("metaId", "INTEGER", true, 1));
                _columnsWebAppBundleBaseFile.put("version", new TableInfo.Column("version", "INTEGER", true, 2));
                _columnsWebAppBundleBaseFile.put("bundleFilePath", new TableInfo.Column("bundleFilePath", "TEXT", true, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysWebAppBundleBaseFile = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesWebAppBundleBaseFile = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoWebAppBundleBaseFile = new TableInfo("web_app_bundle_base_file", _columnsWebAppBundleBaseFile, _foreignKeysWebAppBundleBaseFile, _indicesWebAppBundleBaseFile);
                final TableInfo _existingWebAppBundleBaseFile = TableInfo.read(_db, "web_app_bundle_base_file");
                if (!_infoWebAppBundleBaseFile.equals(_existingWebAppBundleBaseFile)) {
                    throw new IllegalStateException("Migration didn't properly handle web_app_bundle_base_file(com.vallenix.tutor.live.storage.WebAppBundleBaseFile).\n"
                            + " Expected:\n" + _infoWebAppBundleBaseFile + "\n"
                            + " Found:\n" + _existingWebAppBundleBaseFile);
                }
                final HashMap<String, TableInfo.Column> _columnsFatalErrorLog = new HashMap<String, TableInfo.Column>(2);
                _columnsFatalErrorLog.put("userId", new TableInfo.Column("userId", "INTEGER", true, 1));
                _columnsFatalErrorLog.put("fatalErrorRestartCount", new TableInfo.Column("fatalErrorRestartCount", "INTEGER", true, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysFatalErrorLog = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesFatalErrorLog = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoFatalErrorLog = new TableInfo("fatal_error_log", _columnsFatalErrorLog, _foreignKeysFatalErrorLog, _indicesFatalErrorLog);
                final TableInfo _existingFatalErrorLog = TableInfo.read(_db, "fatal_error_log");
                if (!_infoFatalErrorLog.equals(_existingFatalErrorLog)) {
                    throw new IllegalStateException("Migration didn't properly handle fatal_error_log(com.vallenix.tutor.live.storage.FatalErrorLog).\n"
                            + " Expected:\n" + _infoFatalErrorLog + "\n"
                            + " Found:\n" + _existingFatalErrorLog);
                }
            }

            // Left empty: there are no FTS tables whose triggers need recreating.
            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }
        }, "77119d320157cb094afa1eedb80adc8a", "2aa651e936b3a6bbdd87603bd90748d1");
        // The file name comes from the configuration, and the factory in config decides how the
        // SQLite helper is built.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name)
                .callback(_openCallback)
                .build();
        final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // The maps are empty because there are no FTS shadow tables or views; only the two listed
        // tables are tracked.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "web_app_bundle_base_file","fatal_error_log");
    }

    @Override
    public void clearAllTables() {
        // Throws when called on the main thread, since the deletes, checkpoint and VACUUM all
        // block.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        // Both deletes share one transaction, so if the second throws, setTransactionSuccessful is
        // skipped and the first is rolled back as well.
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `web_app_bundle_base_file`");
            _db.execSQL("DELETE FROM `fatal_error_log`");
            super.setTransactionSuccessful();
        } finally {
            // Runs even when a delete fails; the full WAL checkpoint writes pending pages back to
            // the main file before VACUUM.
            super.endTransaction();
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction, so it is skipped while a caller's outer
            // transaction is still open.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public WebAppBundleDao getBundleDao() {
        // Double-checked lazy creation: the volatile read avoids locking once the DAO is set, and
        // the second check inside the lock keeps two threads from each creating a DAO.
        if (bundleDao != null) {
            return bundleDao;
        } else {
            synchronized(this) {
                if(bundleDao == null) {
                    bundleDao = new WebAppBundleBaseFileDao(this);
                }
                return bundleDao;
            }
        }
    }

    @Override
    public FatalErrorLogDao getFatalErrorLogDao() {
        // Same pattern for the fatal error log DAO, locking on the same database instance.
        if (fatalErrorLogDao != null) {
            return fatalErrorLogDao;
        } else {
            synchronized(this) {
                if(fatalErrorLogDao == null) {
                    fatalErrorLogDao = new FatalErrorLogDaoImpl(this);
                }
                return fatalErrorLogDao;
            }
        }
    }
}
