/*
 * Defines the Room database holding the log header and entry tables at schema version 1.
 * createOpenHelper supplies the delegate Room calls to create, drop, open and validate the schema.
 * createInvalidationTracker names the two observed tables, and logDao lazily creates the single
 * DAO bound to this database. clearAllTables empties both tables and then compacts the file.
 */
package com.bramenia.android.common.log.persist;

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

@SuppressWarnings({"unchecked", "deprecation"})
public final class CommonLogDatabase_Impl extends CommonLogDatabase {
  // volatile lets the double-checked logDao see a fully built DAO created by another thread.
  private volatile LogEntryDao logDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // Delegate(1) carries the schema version. RoomOpenHelper compares the hash strings passed
    // below with the one stored in room_master_table to detect a schema that changed without a
    // version change.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `common_log_header` (`data` BLOB NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `common_log_entry` (`data` BLOB NOT NULL, `header_id` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `timestamp` INTEGER NOT NULL)");
        // room_master_table holds the identity hash under the fixed id 42, and Room reads it back
        // on open to check the schema.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e0f4ed87c08eef353a72a5d2e1b289e9')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops both log tables, losing every stored log, so createAllTables can rebuild them
        // during a destructive migration.
        _db.execSQL("DROP TABLE IF EXISTS `common_log_header`");
        _db.execSQL("DROP TABLE IF EXISTS `common_log_entry`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (CommonLogDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = CommonLogDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            CommonLogDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database reference is stored before the invalidation tracker is set up and before
        // user callbacks run, so both see the open database.
        CommonLogDatabase_Impl.this.mDatabase = _db;
        CommonLogDatabase_Impl.this.internalInitInvalidationTracker(_db);
        if (CommonLogDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = CommonLogDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            CommonLogDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes any full-text-search sync triggers before migration steps run.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsCommonLogHeader = new HashMap<String, TableInfo.Column>(2);
        // The fourth argument is the primary key position: 1 for id and 0 for columns outside the
        // key. true marks NOT NULL, matching the CREATE TABLE statements.
        _columnsCommonLogHeader.put("data", new TableInfo.Column("data", "BLOB", true, 0));
        _columnsCommonLogHeader.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCommonLogHeader = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCommonLogHeader = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCommonLogHeader = new TableInfo("common_log_header", _columnsCommonLogHeader, _foreignKeysCommonLogHeader, _indicesCommonLogHeader);
        final TableInfo _existingCommonLogHeader = TableInfo.read(_db, "common_log_header");
        // After a migration, the actual table must equal this expected shape exactly. Any
        // difference in columns, types, nullability, keys or indices throws, and the message lists
        // both shapes.
        if (! _infoCommonLogHeader.equals(_existingCommonLogHeader)) {
          throw new IllegalStateException("Migration didn't properly handle common_log_header(com.bramenia.android.common.log.persist.HeaderItem).\n"
                  + " Expected:\n" + _infoCommonLogHeader + "\n"
                  + " Found:\n" + _existingCommonLogHeader);
        }
        final HashMap<String, TableInfo.Column> _columnsCommonLogEntry = new HashMap<String, TableInfo.Column>(4);
        _columnsCommonLogEntry.put("data", new TableInfo.Column("data", "BLOB", true, 0));
        _columnsCommonLogEntry.put("header_id", new TableInfo.Column("header_id", "INTEGER", true, 0));
        _columnsCommonLogEntry.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsCommonLogEntry.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCommonLogEntry = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCommonLogEntry = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCommonLogEntry = new TableInfo("common_log_entry", _columnsCommonLogEntry, _foreignKeysCommonLogEntry, _indicesCommonLogEntry);
        final TableInfo _existingCommonLogEntry = TableInfo.read(_db, "common_log_entry");
        if (! _infoCommonLogEntry.equals(_existingCommonLogEntry)) {
          throw new IllegalStateException("Migration didn't properly handle common_log_entry(com.bramenia.android.common.log.persist.EntryItem).\n"
                  + " Expected:\n" + _infoCommonLogEntry + "\n"
                  + " Found:\n" + _existingCommonLogEntry);
        }
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }
    }, "e0f4ed87c08eef353a72a5d2e1b289e9", "b25fb435f39096b8a2d2687c14d561f4");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // There are no shadow or view tables, and observers are told when either log table changes.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "common_log_header","common_log_entry");
  }

  @Override
  public void clearAllTables() {
    // Room throws if this runs on the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `common_log_header`");
      _db.execSQL("DELETE FROM `common_log_entry`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the commit, a full WAL checkpoint writes the changes into the main file and VACUUM
      // then shrinks it. SQLite refuses VACUUM inside a transaction, which is why inTransaction is
      // checked first.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public LogEntryDao logDao() {
    if (logDao != null) {
      return logDao;
    } else {
      synchronized(this) {
        // Rechecked under the lock so concurrent first calls share one DAO instance.
        if(logDao == null) {
          logDao = new CommonLogDaoImpl(this);
        }
        return logDao;
      }
    }
  }
}
