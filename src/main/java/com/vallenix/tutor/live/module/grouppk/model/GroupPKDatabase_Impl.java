/*
 * Room database at schema version 1 holding two tables of timestamped per-user, per-episode
 * records. One table is keyed by user and episode, and the other is further keyed by round type,
 * round key and settle time. createOpenHelper wires a RoomOpenHelper delegate that creates, drops
 * and validates both tables and forwards create and open events to registered callbacks.
 * createInvalidationTracker observes both tables, each getter lazily builds one DAO over this
 * database, and clearAllTables empties both tables.
 */
package com.vallenix.tutor.live.module.grouppk.model;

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

public final class GroupPKDatabase_Impl extends GroupPKDatabase {
  /**
   * Cached DAO for the user/episode table, created on the first getRoundDao call; it is volatile
   * so the unsynchronized null check in the getter sees a fully published instance.
   */
  private volatile GroupPKRecordStore infoWindowDao;

  /**
   * Cached DAO for the round table, built lazily by getRankDao with the same double-checked
   * locking.
   */
  private volatile RoundWindowRecordDao roundWindowDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate version 1 is the schema version. The first hash string after the delegate is
    // identical to the one written into room_master_table in createAllTables, so the two must be
    // changed together whenever the schema changes.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // The composite primary key (user_id, episode_id) allows one row per pair, and the DAO's
        // INSERT OR IGNORE depends on it to skip repeats.
        db.execSQL("CREATE TABLE IF NOT EXISTS `info_window_displayed_record_table` (`user_id` INTEGER NOT NULL, `episode_id` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`user_id`, `episode_id`))");
        // The primary key spans every column except timestamp, so two rows that differ only in
        // timestamp collide.
        db.execSQL("CREATE TABLE IF NOT EXISTS `round_window_displayed_record_table` (`user_id` INTEGER NOT NULL, `episode_id` INTEGER NOT NULL, `pk_round_type` INTEGER NOT NULL, `pk_round_key` TEXT NOT NULL, `pk_settle_time` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`user_id`, `episode_id`, `pk_round_type`, `pk_round_key`, `pk_settle_time`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5ceca2072fbd88c02f459183e6604365')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `info_window_displayed_record_table`");
        db.execSQL("DROP TABLE IF EXISTS `round_window_displayed_record_table`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase db) {
        // Runs registered callbacks on creation only; mCallbacks may be null when none were registered.
        if (GroupPKDatabase_Impl.this.mCallbacks != null) {
          int _size = GroupPKDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            GroupPKDatabase_Impl.this.mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // The database handle and invalidation tracker are set before any callback runs, so a
        // callback's onOpen sees a ready database.
        GroupPKDatabase_Impl.this.mDatabase = db;
        GroupPKDatabase_Impl.this.internalInitInvalidationTracker(db);
        if (GroupPKDatabase_Impl.this.mCallbacks != null) {
          int _size = GroupPKDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            GroupPKDatabase_Impl.this.mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
        // Removes Room's FTS sync triggers before a migration. Neither table here is an FTS table,
        // so onPostMigrate has nothing to recreate.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase db) {
        // Builds the expected schema of each table and compares it with what TableInfo.read finds.
        // The last Column argument is the primary-key position: user_id=1, episode_id=2, and
        // timestamp=0 because it is not part of the key. A migration that, for example, leaves
        // timestamp nullable makes equals fail and throws IllegalStateException listing both
        // schemas.
        final HashMap<String, TableInfo.Column> _columnsInfoWindowDisplayedRecordTable = new HashMap<String, TableInfo.Column>(3);
        _columnsInfoWindowDisplayedRecordTable.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 1));
        _columnsInfoWindowDisplayedRecordTable.put("episode_id", new TableInfo.Column("episode_id", "INTEGER", true, 2));
        _columnsInfoWindowDisplayedRecordTable.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysInfoWindowDisplayedRecordTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesInfoWindowDisplayedRecordTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoInfoWindowDisplayedRecordTable = new TableInfo("info_window_displayed_record_table", _columnsInfoWindowDisplayedRecordTable, _foreignKeysInfoWindowDisplayedRecordTable, _indicesInfoWindowDisplayedRecordTable);
        final TableInfo _existingInfoWindowDisplayedRecordTable = TableInfo.read(db, "info_window_displayed_record_table");
        if (! _infoInfoWindowDisplayedRecordTable.equals(_existingInfoWindowDisplayedRecordTable)) {
          throw new IllegalStateException("Migration didn't properly handle info_window_displayed_record_table(com.vallenix.tutor.live.module.grouppk.model.InfoWindowDisplayedRecord).\n"
                  + " Expected:\n" + _infoInfoWindowDisplayedRecordTable + "\n"
                  + " Found:\n" + _existingInfoWindowDisplayedRecordTable);
        }
        // Key positions run 1 to 5 in the order user_id, episode_id, pk_round_type, pk_round_key,
        // pk_settle_time, matching the CREATE TABLE primary key.
        final HashMap<String, TableInfo.Column> _columnsRoundWindowDisplayedRecordTable = new HashMap<String, TableInfo.Column>(6);
        _columnsRoundWindowDisplayedRecordTable.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 1));
        _columnsRoundWindowDisplayedRecordTable.put("episode_id", new TableInfo.Column("episode_id", "INTEGER", true, 2));
        _columnsRoundWindowDisplayedRecordTable.put("pk_round_type", new TableInfo.Column("pk_round_type", "INTEGER", true, 3));
        _columnsRoundWindowDisplayedRecordTable.put("pk_round_key", new TableInfo.Column("pk_round_key", "TEXT", true, 4));
        _columnsRoundWindowDisplayedRecordTable.put("pk_settle_time", new TableInfo.Column("pk_settle_time", "INTEGER", true, 5));
        _columnsRoundWindowDisplayedRecordTable.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRoundWindowDisplayedRecordTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRoundWindowDisplayedRecordTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRoundWindowDisplayedRecordTable = new TableInfo("round_window_displayed_record_table", _columnsRoundWindowDisplayedRecordTable, _foreignKeysRoundWindowDisplayedRecordTable, _indicesRoundWindowDisplayedRecordTable);
        final TableInfo _existingRoundWindowDisplayedRecordTable = TableInfo.read(db, "round_window_displayed_record_table");
        if (! _infoRoundWindowDisplayedRecordTable.equals(_existingRoundWindowDisplayedRecordTable)) {
          throw new IllegalStateException("Migration didn't properly handle round_window_displayed_record_table(com.vallenix.tutor.live.module.grouppk.model.RoundWindowDisplayedRecord).\n"
                  + " Expected:\n" + _infoRoundWindowDisplayedRecordTable + "\n"
                  + " Found:\n" + _existingRoundWindowDisplayedRecordTable);
        }
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
      }
    }, "5ceca2072fbd88c02f459183e6604365", "39aec7d0cf5f267d4de9baf47da9df5d");
    final SupportSQLiteOpenHelper.Configuration _sqliteOpenHelperConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteOpenHelperConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // With no shadow tables or views, the tracker watches only the two named tables, and writes to
    // either one notify that table's observers.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "info_window_displayed_record_table","round_window_displayed_record_table");
  }

  @Override
  public void clearAllTables() {
    // This must run off the main thread. Both deletes share one transaction, so either both tables
    // are emptied or neither is.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `info_window_displayed_record_table`");
      _db.execSQL("DELETE FROM `round_window_displayed_record_table`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // A full WAL checkpoint flushes the deletions to the main file. VACUUM runs only when no
      // outer transaction is still open, because SQLite rejects VACUUM inside a transaction; when
      // this is called within another transaction, endTransaction closes only the nested level.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public GroupPKRecordStore getRoundDao() {
    if (infoWindowDao != null) {
      return infoWindowDao;
    } else {
      synchronized(this) {
        if(infoWindowDao == null) {
          infoWindowDao = new InfoWindowRecordDaoImpl(this);
        }
        return infoWindowDao;
      }
    }
  }

  @Override
  public RoundWindowRecordDao getRankDao() {
    if (roundWindowDao != null) {
      return roundWindowDao;
    } else {
      synchronized(this) {
        if(roundWindowDao == null) {
          roundWindowDao = new RoundWindowRecordDaoImpl(this);
        }
        return roundWindowDao;
      }
    }
  }
}
