/*
 * Room database holding one table of all-answers-right window records at schema version 1.
 * createOpenHelper builds the SQLite helper whose delegate creates, drops and validates that
 * table. Its onOpen step stores the opened database and starts change tracking.
 * createInvalidationTracker makes the tracker watch that single table. clearAllTables empties it
 * off the main thread. recordDao hands out a single lazily built DAO that all callers share.
 */
package com.vallenix.tutor.live.module.group.memberstate.model;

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

public final class GroupMemberStateDatabase_Impl extends GroupMemberStateDatabase {
  /**
   * volatile so the double-checked locking in recordDao publishes a fully built DAO to other
   * threads.
   */
  private volatile RecordDao _recordDao;

  // Builds the open helper for schema version 1.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // RoomOpenHelper compares the first hash string, the same one written into room_master_table
    // below, with the hash stored in an existing file to detect schema changes.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      // Creates the schema.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The four id columns form the primary key, so each user, episode, page and quiz index can
        // hold only one row; timestamp is outside the key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `all_answer_right_window_displayed_record_table` (`user_id` INTEGER NOT NULL, `episode_id` INTEGER NOT NULL, `keynote_page_id` INTEGER NOT NULL, `quiz_index` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`user_id`, `episode_id`, `keynote_page_id`, `quiz_index`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on a fixed id keeps exactly one identity row no matter how often this
        // runs.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'bfbf8856f1f13d9370a5020348534a18')");
      }

      // Drops the schema.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `all_answer_right_window_displayed_record_table`");
      }

      // Notifies the registered callbacks that the database was created.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // A null callback list means none were registered, so creation goes ahead without
        // notifying anyone.
        if (GroupMemberStateDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = GroupMemberStateDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            GroupMemberStateDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Stores the opened database and notifies the registered callbacks.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database is stored and the invalidation tracker set up before the callbacks run, so
        // callbacks already see an initialized database.
        GroupMemberStateDatabase_Impl.this.mDatabase = _db;
        GroupMemberStateDatabase_Impl.this.internalInitInvalidationTracker(_db);
        if (GroupMemberStateDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = GroupMemberStateDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            GroupMemberStateDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Runs before any migration step, clearing those triggers so the schema can change.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Checks that the table on disk matches the expected schema.
      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // The last argument is the column's position in the primary key: 1 to 4 follow the PRIMARY
        // KEY order, and 0 marks timestamp as not part of it.
        final HashMap<String, TableInfo.Column> _columnsAllAnswerRightWindowDisplayedRecordTable = new HashMap<String, TableInfo.Column>(5);
        _columnsAllAnswerRightWindowDisplayedRecordTable.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 1));
        _columnsAllAnswerRightWindowDisplayedRecordTable.put("episode_id", new TableInfo.Column("episode_id", "INTEGER", true, 2));
        _columnsAllAnswerRightWindowDisplayedRecordTable.put("keynote_page_id", new TableInfo.Column("keynote_page_id", "INTEGER", true, 3));
        _columnsAllAnswerRightWindowDisplayedRecordTable.put("quiz_index", new TableInfo.Column("quiz_index", "INTEGER", true, 4));
        _columnsAllAnswerRightWindowDisplayedRecordTable.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAllAnswerRightWindowDisplayedRecordTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAllAnswerRightWindowDisplayedRecordTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAllAnswerRightWindowDisplayedRecordTable = new TableInfo("all_answer_right_window_displayed_record_table", _columnsAllAnswerRightWindowDisplayedRecordTable, _foreignKeysAllAnswerRightWindowDisplayedRecordTable, _indicesAllAnswerRightWindowDisplayedRecordTable);
        final TableInfo _existingAllAnswerRightWindowDisplayedRecordTable = TableInfo.read(_db, "all_answer_right_window_displayed_record_table");
        // Any difference in columns, types, nullability, key order, foreign keys or indices fails
        // the open with both the expected and the found schema in the message.
        if (!_infoAllAnswerRightWindowDisplayedRecordTable.equals(_existingAllAnswerRightWindowDisplayedRecordTable)) {
          throw new IllegalStateException("Migration didn't properly handle all_answer_right_window_displayed_record_table(com.vallenix.tutor.live.module.group.memberstate.model.AllAnswerRightWindowDisplayedRecord).\n"
                  + " Expected:\n" + _infoAllAnswerRightWindowDisplayedRecordTable + "\n"
                  + " Found:\n" + _existingAllAnswerRightWindowDisplayedRecordTable);
        }
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }
    }, "bfbf8856f1f13d9370a5020348534a18", "19aaaff6100c95fc270107dbbc9e701d");
    // The file name comes from the configuration, and the configured factory builds the helper.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // No FTS shadow tables or views exist, so both maps are empty and only the one table is
    // tracked.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "all_answer_right_window_displayed_record_table");
  }

  @Override
  public void clearAllTables() {
    // Throws if called on the main thread, since the delete, checkpoint and vacuum all block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `all_answer_right_window_displayed_record_table`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The full WAL checkpoint runs after the transaction ends so the deleted rows are written
      // back to the main database file.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite rejects VACUUM inside a transaction, so it is skipped when an outer transaction is
      // still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public RecordDao recordDao() {
    // The fast path skips the lock once the DAO exists. The second check inside the lock stops two
    // threads from each building one.
    if (_recordDao != null) {
      return _recordDao;
    } else {
      synchronized(this) {
        if(_recordDao == null) {
          _recordDao = new AllAnswerRightRecordDao_Impl(this);
        }
        return _recordDao;
      }
    }
  }
}
