/*
 * Builds and manages the Room database for the team PK data, which holds displayed_round_table
 * alone. createOpenHelper wires a version 1 delegate that creates the table and Room's identity
 * record on first open and checks the schema after migrations. On each open, the delegate stores
 * the database, starts invalidation tracking and runs the registered callbacks. clearAllTables
 * empties the table, and getDisplayedRoundDao hands out one lazily built DisplayedRoundDaoImpl
 * shared by all callers.
 */
package com.vallenix.tutor.live.module.teampk.model;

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

public final class TeamPKDatabase_Impl extends TeamPKDatabase {
  /**
   * volatile lets the unsynchronized first read in getDisplayedRoundDao see a fully built instance
   * published by another thread.
   */
  private volatile DisplayedRoundDao _displayedRoundDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The composite primary key on user_id, episode_id and round is what lets the DAO's INSERT
        // OR IGNORE drop duplicates.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `displayed_round_table` (`user_id` INTEGER NOT NULL, `episode_id` INTEGER NOT NULL, `round` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`user_id`, `episode_id`, `round`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a9d66b8a4c33bf305f58b17b6a7837fc')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `displayed_round_table`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (TeamPKDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = TeamPKDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            TeamPKDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set and invalidation tracking initialised first, so the user callbacks that
        // follow run against a ready instance.
        TeamPKDatabase_Impl.this.mDatabase = _db;
        TeamPKDatabase_Impl.this.internalInitInvalidationTracker(_db);
        if (TeamPKDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = TeamPKDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            TeamPKDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsDisplayedRound = new HashMap<String, TableInfo.Column>(4);
        // The last argument is the column's position in the primary key: 1 to 3 in key order, and
        // 0 for timestamp, which is not part of the key. A mismatch in any column fails the
        // comparison below.
        _columnsDisplayedRound.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 1));
        _columnsDisplayedRound.put("episode_id", new TableInfo.Column("episode_id", "INTEGER", true, 2));
        _columnsDisplayedRound.put("round", new TableInfo.Column("round", "INTEGER", true, 3));
        _columnsDisplayedRound.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDisplayedRound = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDisplayedRound = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDisplayedRound = new TableInfo("displayed_round_table", _columnsDisplayedRound, _foreignKeysDisplayedRound, _indicesDisplayedRound);
        final TableInfo _existingDisplayedRound = TableInfo.read(_db, "displayed_round_table");
        // Any difference from the expected schema after a migration throws here, rather than
        // opening a table the DAO would read wrongly.
        if (!_infoDisplayedRound.equals(_existingDisplayedRound)) {
          throw new IllegalStateException("Migration didn't properly handle displayed_round_table(com.vallenix.tutor.live.module.teampk.model.PKDisplayedRound).\n"
                  + " Expected:\n" + _infoDisplayedRound + "\n"
                  + " Found:\n" + _existingDisplayedRound);
        }
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }
    }, "a9d66b8a4c33bf305f58b17b6a7837fc", "314b0b9ef7f733e3009522db4c7e9f39");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
          .name(configuration.name)
          .callback(_openCallback)
          .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only displayed_round_table is tracked, with no shadow or view tables.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "displayed_round_table");
  }

  @Override
  public void clearAllTables() {
    // Throws if called on the main thread, because the delete, checkpoint and vacuum below run
    // synchronously.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `displayed_round_table`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint and VACUUM run in finally, after the transaction ends. VACUUM is skipped
      // when an outer transaction is still open, because SQLite cannot vacuum inside a
      // transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public DisplayedRoundDao getDisplayedRoundDao() {
    if (_displayedRoundDao != null) {
      return _displayedRoundDao;
    } else {
      // The second null test inside the lock stops two threads that both saw null from building
      // two DAOs.
      synchronized(this) {
        if(_displayedRoundDao == null) {
          _displayedRoundDao = new DisplayedRoundDaoImpl(this);
        }
        return _displayedRoundDao;
      }
    }
  }
}
