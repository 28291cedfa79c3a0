package com.vallenix.tutor.live.module.group.memberstate.model;

import androidx.room.RoomDatabase;
import androidx.room.g;
import androidx.room.k;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Room database holding a single table that records which quiz results windows were shown.
 */
public final class GroupMemberStateDatabase_Impl extends GroupMemberStateDatabase {
  private volatile RecordDao _recordDao;

  // Builds the open helper for schema version 1.
  @Override
  protected androidx.f.a.c b(androidx.room.a_2 configuration) {
    // Version 1 is passed here, and the two hashes must match the identity stored in
    // room_master_table, or the open fails.
    final k _openCallback = new k(configuration, new k.a_2(1) {
      // Creates the schema.
      @Override
      public void b(androidx.f.a.b_2 _db) {
        // The composite primary key allows one row per user, episode, keynote page and quiz index.
        _db.c("CREATE TABLE IF NOT EXISTS `all_answer_right_window_displayed_record_table` (`user_id` INTEGER NOT NULL, `episode_id` INTEGER NOT NULL, `keynote_page_id` INTEGER NOT NULL, `quiz_index` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`user_id`, `episode_id`, `keynote_page_id`, `quiz_index`))");
        _db.c("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The hash written here has to equal the identity hash passed below, or the next open
        // rejects the database.
        _db.c("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'bfbf8856f1f13d9370a5020348534a18')");
      }

      // Drops the schema.
      @Override
      public void a(androidx.f.a.b_2 _db) {
        // Only the data table is dropped, and room_master_table is left in place.
        _db.c("DROP TABLE IF EXISTS `all_answer_right_window_displayed_record_table`");
      }

      // Notifies the registered callbacks that the database was created.
      @Override
      protected void d(androidx.f.a.b_2 _db) {
        if (GroupMemberStateDatabase_Impl.this.c_3 != null) {
          for (int _i = 0, _size = GroupMemberStateDatabase_Impl.this.c_3.size(); _i < _size; _i++) {
            ((RoomDatabase.b_2) GroupMemberStateDatabase_Impl.this.c_3.get(_i)).a(_db);
          }
        }
      }

      // Stores the opened database and notifies the registered callbacks.
      @Override
      public void c(androidx.f.a.b_2 _db) {
        // The handle is stored before the callbacks run, so they can use the database.
        GroupMemberStateDatabase_Impl.this.a = _db;
        GroupMemberStateDatabase_Impl.this.a(_db);
        if (GroupMemberStateDatabase_Impl.this.c_3 != null) {
          for (int _i = 0, _size = GroupMemberStateDatabase_Impl.this.c_3.size(); _i < _size; _i++) {
            ((RoomDatabase.b_2) GroupMemberStateDatabase_Impl.this.c_3.get(_i)).b(_db);
          }
        }
      }

      @Override
      public void f(androidx.f.a.b_2 _db) {
        androidx.room.b.b_2.a(_db);
      }

      // Checks that the table on disk matches the expected schema.
      @Override
      protected void e(androidx.f.a.b_2 _db) {
        // The expected columns must match the table on disk exactly, including the primary-key
        // positions; timestamp has position 0 because it is not part of the key.
        final HashMap<String, androidx.room.b.d.a_2> _columnsAllAnswerRightWindowDisplayedRecordTable = new HashMap<String, androidx.room.b.d.a_2>(5);
        _columnsAllAnswerRightWindowDisplayedRecordTable.put("user_id", new androidx.room.b.d.a_2("user_id", "INTEGER", true, 1));
        _columnsAllAnswerRightWindowDisplayedRecordTable.put("episode_id", new androidx.room.b.d.a_2("episode_id", "INTEGER", true, 2));
        _columnsAllAnswerRightWindowDisplayedRecordTable.put("keynote_page_id", new androidx.room.b.d.a_2("keynote_page_id", "INTEGER", true, 3));
        _columnsAllAnswerRightWindowDisplayedRecordTable.put("quiz_index", new androidx.room.b.d.a_2("quiz_index", "INTEGER", true, 4));
        _columnsAllAnswerRightWindowDisplayedRecordTable.put("timestamp", new androidx.room.b.d.a_2("timestamp", "INTEGER", true, 0));
        final HashSet<androidx.room.b.d.b_2> _foreignKeysAllAnswerRightWindowDisplayedRecordTable = new HashSet<androidx.room.b.d.b_2>(0);
        final HashSet<androidx.room.b.d.d_2> _indicesAllAnswerRightWindowDisplayedRecordTable = new HashSet<androidx.room.b.d.d_2>(0);
        final androidx.room.b.d _infoAllAnswerRightWindowDisplayedRecordTable = new androidx.room.b.d("all_answer_right_window_displayed_record_table", _columnsAllAnswerRightWindowDisplayedRecordTable, _foreignKeysAllAnswerRightWindowDisplayedRecordTable, _indicesAllAnswerRightWindowDisplayedRecordTable);
        final androidx.room.b.d _existingAllAnswerRightWindowDisplayedRecordTable = androidx.room.b.d.a(_db, "all_answer_right_window_displayed_record_table");
        // A mismatch after a migration is fatal, and the exception lists the expected and found
        // schemas.
        if (!_infoAllAnswerRightWindowDisplayedRecordTable.equals(_existingAllAnswerRightWindowDisplayedRecordTable)) {
          throw new IllegalStateException("Migration didn't properly handle all_answer_right_window_displayed_record_table(com.vallenix.tutor.live.module.group.memberstate.model.AllAnswerRightWindowDisplayedRecord).\n"
                  + " Expected:\n" + _infoAllAnswerRightWindowDisplayedRecordTable + "\n"
                  + " Found:\n" + _existingAllAnswerRightWindowDisplayedRecordTable);
        }
      }

      @Override
      public void g(androidx.f.a.b_2 _db) {
      }
    }, "bfbf8856f1f13d9370a5020348534a18", "19aaaff6100c95fc270107dbbc9e701d");
    final androidx.f.a.c.b_2 _sqliteConfig = androidx.f.a.c.b_2.a(configuration.b)
        .a(configuration.c)
        .a(_openCallback)
        .a();
    final androidx.f.a.c _helper = configuration.a.a(_sqliteConfig);
    return _helper;
  }

  @Override
  protected g c() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // This is the only table whose changes are tracked for invalidation.
    return new g(this, _shadowTablesMap, _viewTables, "all_answer_right_window_displayed_record_table");
  }

  @Override
  public RecordDao recordDao() {
    // Double-checked locking works here because the field is volatile, so only one DAO instance is
    // ever published.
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
