/*
 * Room database implementation backing two introspection tables, tutorIntrospectionData and
 * liveIntrospectionData, which share one nine-column layout keyed by id. createOpenHelper wires a
 * RoomOpenHelper delegate at schema version 2 that creates, drops and validates those tables and
 * forwards create and open events to registered callbacks. createInvalidationTracker watches the
 * same two tables. clearAllTables empties both in one transaction, and each of the two DAO getters
 * lazily builds one DAO bound to this database.
 */
package com.vallenix.tutor.varys.storage;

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
public final class IntrospectionDatabase_Impl extends IntrospectionDatabase {
  // Volatile so the unlocked first read in getTutorDao sees a DAO fully built by another thread;
  // it is written only inside the synchronized block.
  private volatile TutorIntrospectionDao _tutorDao;

  private volatile LiveIntrospectionDao _liveDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Version 2 and the two hash strings passed at the end go to RoomOpenHelper; the first hash is
    // the same value createAllTables writes into room_master_table.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Every column is NOT NULL and id is a plain INTEGER primary key, so inserts must supply
        // an id and any null field is rejected.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tutorIntrospectionData` (`target_class` TEXT NOT NULL, `method_name` TEXT NOT NULL, `parameters` TEXT NOT NULL, `result` TEXT NOT NULL, `current_scope` TEXT NOT NULL, `current_thread` TEXT NOT NULL, `exception_info` TEXT NOT NULL, `last_update_time` INTEGER NOT NULL, `id` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `liveIntrospectionData` (`target_class` TEXT NOT NULL, `method_name` TEXT NOT NULL, `parameters` TEXT NOT NULL, `result` TEXT NOT NULL, `current_scope` TEXT NOT NULL, `current_thread` TEXT NOT NULL, `exception_info` TEXT NOT NULL, `last_update_time` INTEGER NOT NULL, `id` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // room_master_table keeps a single row with id 42 holding the schema identity hash; INSERT
        // OR REPLACE keeps it a single row when tables are created again.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '821a195f3763d812c87659e4d02cc831')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the two data tables are dropped; room_master_table is left in place.
        _db.execSQL("DROP TABLE IF EXISTS `tutorIntrospectionData`");
        _db.execSQL("DROP TABLE IF EXISTS `liveIntrospectionData`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks may be null when no callbacks were registered, hence the check before
        // notifying each one in list order.
        if (IntrospectionDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = IntrospectionDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            IntrospectionDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database reference is stored and the invalidation tracker initialised before any
        // callback runs, so callbacks get an instance whose database and tracker are already set
        // up.
        IntrospectionDatabase_Impl.this.mDatabase = _db;
        IntrospectionDatabase_Impl.this.internalInitInvalidationTracker(_db);
        if (IntrospectionDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = IntrospectionDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            IntrospectionDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Runs before migrations; this schema declares no FTS tables.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Expected shape of tutorIntrospectionData: every column is NOT NULL (true) and only id
        // has primary-key position 1; a position of 0 means the column is not part of the key.
        final HashMap<String, TableInfo.Column> _columnsTutorIntrospectionData = new HashMap<String, TableInfo.Column>(9);
        _columnsTutorIntrospectionData.put("target_class", new TableInfo.Column("target_class", "TEXT", true, 0));
        _columnsTutorIntrospectionData.put("method_name", new TableInfo.Column("method_name", "TEXT", true, 0));
        _columnsTutorIntrospectionData.put("parameters", new TableInfo.Column("parameters", "TEXT", true, 0));
        _columnsTutorIntrospectionData.put("result", new TableInfo.Column("result", "TEXT", true, 0));
        _columnsTutorIntrospectionData.put("current_scope", new TableInfo.Column("current_scope", "TEXT", true, 0));
        _columnsTutorIntrospectionData.put("current_thread", new TableInfo.Column("current_thread", "TEXT", true, 0));
        _columnsTutorIntrospectionData.put("exception_info", new TableInfo.Column("exception_info", "TEXT", true, 0));
        _columnsTutorIntrospectionData.put("last_update_time", new TableInfo.Column("last_update_time", "INTEGER", true, 0));
        _columnsTutorIntrospectionData.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTutorIntrospectionData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTutorIntrospectionData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTutorIntrospectionData = new TableInfo("tutorIntrospectionData", _columnsTutorIntrospectionData, _foreignKeysTutorIntrospectionData, _indicesTutorIntrospectionData);
        // Reads the actual table after a migration. Any difference in columns, types, nullability,
        // key, foreign keys or indices makes equals fail, and opening aborts with both shapes in
        // the message.
        final TableInfo _existingTutorIntrospectionData = TableInfo.read(_db, "tutorIntrospectionData");
        if (!_infoTutorIntrospectionData.equals(_existingTutorIntrospectionData)) {
          throw new IllegalStateException("Migration didn't properly handle tutorIntrospectionData(com.vallenix.tutor.varys.model.TutorIntrospection).\n"
                  + " Expected:\n" + _infoTutorIntrospectionData + "\n"
                  + " Found:\n" + _existingTutorIntrospectionData);
        }
        // Same check for liveIntrospectionData, reached only if the tutor table passed.
        final HashMap<String, TableInfo.Column> _columnsLiveIntrospectionData = new HashMap<String, TableInfo.Column>(9);
        _columnsLiveIntrospectionData.put("target_class", new TableInfo.Column("target_class", "TEXT", true, 0));
        _columnsLiveIntrospectionData.put("method_name", new TableInfo.Column("method_name", "TEXT", true, 0));
        _columnsLiveIntrospectionData.put("parameters", new TableInfo.Column("parameters", "TEXT", true, 0));
        _columnsLiveIntrospectionData.put("result", new TableInfo.Column("result", "TEXT", true, 0));
        _columnsLiveIntrospectionData.put("current_scope", new TableInfo.Column("current_scope", "TEXT", true, 0));
        _columnsLiveIntrospectionData.put("current_thread", new TableInfo.Column("current_thread", "TEXT", true, 0));
        _columnsLiveIntrospectionData.put("exception_info", new TableInfo.Column("exception_info", "TEXT", true, 0));
        _columnsLiveIntrospectionData.put("last_update_time", new TableInfo.Column("last_update_time", "INTEGER", true, 0));
        _columnsLiveIntrospectionData.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLiveIntrospectionData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLiveIntrospectionData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLiveIntrospectionData = new TableInfo("liveIntrospectionData", _columnsLiveIntrospectionData, _foreignKeysLiveIntrospectionData, _indicesLiveIntrospectionData);
        final TableInfo _existingLiveIntrospectionData = TableInfo.read(_db, "liveIntrospectionData");
        if (!_infoLiveIntrospectionData.equals(_existingLiveIntrospectionData)) {
          throw new IllegalStateException("Migration didn't properly handle liveIntrospectionData(com.vallenix.tutor.varys.model.LiveIntrospection).\n"
                  + " Expected:\n" + _infoLiveIntrospectionData + "\n"
                  + " Found:\n" + _existingLiveIntrospectionData);
        }
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }
    }, "821a195f3763d812c87659e4d02cc831", "f2108cdcb7f5feff54b03f56806305ca");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory from the configuration builds the helper under the configured database name with
    // the callback above.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // There are no shadow or view tables, so observers are notified only for writes to these two
    // tables.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "tutorIntrospectionData","liveIntrospectionData");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, since the deletes, the checkpoint and VACUUM all
    // block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes commit together; if either throws, endTransaction without a successful mark
      // rolls both back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `tutorIntrospectionData`");
      _db.execSQL("DELETE FROM `liveIntrospectionData`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs in finally even after a failure. A full WAL checkpoint runs first, with its cursor
      // closed at once. VACUUM follows, but SQLite refuses it inside a transaction, so it is
      // skipped while an outer transaction is still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public TutorIntrospectionDao getTutorDao() {
    // Double-checked lazy initialisation: once the DAO is built the fast path skips locking, and
    // the second check under the lock stops two threads from creating separate DAOs.
    if (_tutorDao != null) {
      return _tutorDao;
    } else {
      synchronized(this) {
        if(_tutorDao == null) {
          _tutorDao = new TutorIntrospectionDaoImpl(this);
        }
        return _tutorDao;
      }
    }
  }

  @Override
  public LiveIntrospectionDao getLiveDao() {
    if (_liveDao != null) {
      return _liveDao;
    } else {
      synchronized(this) {
        // Same pattern for the live DAO, sharing this instance's lock with getTutorDao.
        if(_liveDao == null) {
          _liveDao = new LiveIntrospectionDaoImpl(this);
        }
        return _liveDao;
      }
    }
  }
}
