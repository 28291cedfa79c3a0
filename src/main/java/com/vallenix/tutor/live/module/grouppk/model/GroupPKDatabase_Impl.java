package com.vallenix.tutor.live.module.grouppk.model;

import androidx.room.RoomDatabase;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Room-generated implementation of GroupPKDatabase holding two record tables. Schema text, column
 * checks and identity hash must change together with the entities, or opening fails validation.
 */
public final class GroupPKDatabase_Impl extends GroupPKDatabase {
  /**
   * Volatile so the double-checked lazy init in the getters publishes a fully built DAO to other
   * threads.
   */
  private volatile GroupPKRecordStore infoWindowDao;

  private volatile RoundWindowRecordDao roundWindowDao;

  @Override
  protected androidx.f.a.c b(androidx.room.a_2 configuration) {
    // Schema version 1; the open callback creates, drops and validates the two tables.
    final androidx.room.k _openCallback = new androidx.room.k(configuration, new androidx.room.k.a_2(1) {
      @Override
      public void b(androidx.f.a.b_2 db) {
        // Composite primary key (user_id, episode_id) means one row per user and episode; later
        // inserts for the same pair are ignored by INSERT OR IGNORE.
        db.c("CREATE TABLE IF NOT EXISTS `info_window_displayed_record_table` (`user_id` INTEGER NOT NULL, `episode_id` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`user_id`, `episode_id`))");
        // Every key column is part of the primary key, so a round record is unique only on all
        // five values; pk_round_key is NOT NULL, so a null key makes the insert fail rather than
        // be stored.
        db.c("CREATE TABLE IF NOT EXISTS `round_window_displayed_record_table` (`user_id` INTEGER NOT NULL, `episode_id` INTEGER NOT NULL, `pk_round_type` INTEGER NOT NULL, `pk_round_key` TEXT NOT NULL, `pk_settle_time` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`user_id`, `episode_id`, `pk_round_type`, `pk_round_key`, `pk_settle_time`))");
        db.c("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Stores the identity hash Room compares on open to detect an entity change without a
        // version bump.
        db.c("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5ceca2072fbd88c02f459183e6604365')");
      }

      @Override
      public void a(androidx.f.a.b_2 db) {
        // Dropping both tables loses all displayed-window records; used when a destructive
        // migration recreates the schema.
        db.c("DROP TABLE IF EXISTS `info_window_displayed_record_table`");
        db.c("DROP TABLE IF EXISTS `round_window_displayed_record_table`");
      }

      @Override
      protected void d(androidx.f.a.b_2 db) {
        // Runs registered callbacks on creation only; c_3 may be null when none were registered.
        if (GroupPKDatabase_Impl.this.c_3 != null) {
          int _size = GroupPKDatabase_Impl.this.c_3.size();
          for (int _i = 0; _i < _size; _i++) {
            ((RoomDatabase.b_2) GroupPKDatabase_Impl.this.c_3.get(_i)).a(db);
          }
        }
      }

      @Override
      public void c(androidx.f.a.b_2 db) {
        // The database handle is stored before callbacks run so they can use it.
        GroupPKDatabase_Impl.this.a = db;
        GroupPKDatabase_Impl.this.a(db);
        if (GroupPKDatabase_Impl.this.c_3 != null) {
          int _size = GroupPKDatabase_Impl.this.c_3.size();
          for (int _i = 0; _i < _size; _i++) {
            ((RoomDatabase.b_2) GroupPKDatabase_Impl.this.c_3.get(_i)).b(db);
          }
        }
      }

      @Override
      public void f(androidx.f.a.b_2 db) {
        androidx.room.b.b_2.a(db);
      }

      @Override
      protected void e(androidx.f.a.b_2 db) {
        // Expected columns: the last argument is the position in the primary key, 0 meaning not
        // part of it; for example episode_id is 2, second in (user_id, episode_id).
        final HashMap<String, androidx.room.b.d.a_2> _columnsInfoWindowDisplayedRecordTable = new HashMap<String, androidx.room.b.d.a_2>(3);
        _columnsInfoWindowDisplayedRecordTable.put("user_id", new androidx.room.b.d.a_2("user_id", "INTEGER", true, 1));
        _columnsInfoWindowDisplayedRecordTable.put("episode_id", new androidx.room.b.d.a_2("episode_id", "INTEGER", true, 2));
        _columnsInfoWindowDisplayedRecordTable.put("timestamp", new androidx.room.b.d.a_2("timestamp", "INTEGER", true, 0));
        final HashSet<androidx.room.b.d.b_2> _foreignKeysInfoWindowDisplayedRecordTable = new HashSet<androidx.room.b.d.b_2>(0);
        final HashSet<androidx.room.b.d.d_2> _indicesInfoWindowDisplayedRecordTable = new HashSet<androidx.room.b.d.d_2>(0);
        final androidx.room.b.d _infoInfoWindowDisplayedRecordTable = new androidx.room.b.d("info_window_displayed_record_table", _columnsInfoWindowDisplayedRecordTable, _foreignKeysInfoWindowDisplayedRecordTable, _indicesInfoWindowDisplayedRecordTable);
        final androidx.room.b.d _existingInfoWindowDisplayedRecordTable = androidx.room.b.d.a(db, "info_window_displayed_record_table");
        // A mismatch between expected and on-disk schema throws at open, so a migration that
        // leaves a different table shape crashes instead of running with bad columns.
        if (! _infoInfoWindowDisplayedRecordTable.equals(_existingInfoWindowDisplayedRecordTable)) {
          throw new IllegalStateException("Migration didn't properly handle info_window_displayed_record_table(com.vallenix.tutor.live.module.grouppk.model.InfoWindowDisplayedRecord).\n"
                  + " Expected:\n" + _infoInfoWindowDisplayedRecordTable + "\n"
                  + " Found:\n" + _existingInfoWindowDisplayedRecordTable);
        }
        // Six columns; the positions 1 to 5 must match the order in the PRIMARY KEY clause above.
        final HashMap<String, androidx.room.b.d.a_2> _columnsRoundWindowDisplayedRecordTable = new HashMap<String, androidx.room.b.d.a_2>(6);
        _columnsRoundWindowDisplayedRecordTable.put("user_id", new androidx.room.b.d.a_2("user_id", "INTEGER", true, 1));
        _columnsRoundWindowDisplayedRecordTable.put("episode_id", new androidx.room.b.d.a_2("episode_id", "INTEGER", true, 2));
        _columnsRoundWindowDisplayedRecordTable.put("pk_round_type", new androidx.room.b.d.a_2("pk_round_type", "INTEGER", true, 3));
        _columnsRoundWindowDisplayedRecordTable.put("pk_round_key", new androidx.room.b.d.a_2("pk_round_key", "TEXT", true, 4));
        _columnsRoundWindowDisplayedRecordTable.put("pk_settle_time", new androidx.room.b.d.a_2("pk_settle_time", "INTEGER", true, 5));
        _columnsRoundWindowDisplayedRecordTable.put("timestamp", new androidx.room.b.d.a_2("timestamp", "INTEGER", true, 0));
        final HashSet<androidx.room.b.d.b_2> _foreignKeysRoundWindowDisplayedRecordTable = new HashSet<androidx.room.b.d.b_2>(0);
        final HashSet<androidx.room.b.d.d_2> _indicesRoundWindowDisplayedRecordTable = new HashSet<androidx.room.b.d.d_2>(0);
        final androidx.room.b.d _infoRoundWindowDisplayedRecordTable = new androidx.room.b.d("round_window_displayed_record_table", _columnsRoundWindowDisplayedRecordTable, _foreignKeysRoundWindowDisplayedRecordTable, _indicesRoundWindowDisplayedRecordTable);
        final androidx.room.b.d _existingRoundWindowDisplayedRecordTable = androidx.room.b.d.a(db, "round_window_displayed_record_table");
        if (! _infoRoundWindowDisplayedRecordTable.equals(_existingRoundWindowDisplayedRecordTable)) {
          throw new IllegalStateException("Migration didn't properly handle round_window_displayed_record_table(com.vallenix.tutor.live.module.grouppk.model.RoundWindowDisplayedRecord).\n"
                  + " Expected:\n" + _infoRoundWindowDisplayedRecordTable + "\n"
                  + " Found:\n" + _existingRoundWindowDisplayedRecordTable);
        }
      }

      @Override
      public void g(androidx.f.a.b_2 db) {
      }
    }, "5ceca2072fbd88c02f459183e6604365", "39aec7d0cf5f267d4de9baf47da9df5d");
    final androidx.f.a.c.b_2 _sqliteOpenHelperConfig = androidx.f.a.c.b_2.a(configuration.b).a(configuration.c).a(_openCallback).a();
    final androidx.f.a.c _helper = configuration.a.a(_sqliteOpenHelperConfig);
    return _helper;
  }

  @Override
  protected androidx.room.g c() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Lists the tables whose writes invalidation tracking watches; a new table must be added here
    // too.
    return new androidx.room.g(this, _shadowTablesMap, _viewTables, "info_window_displayed_record_table","round_window_displayed_record_table");
  }

  /**
   * Double-checked lock: the fast path skips synchronization once the DAO exists, and the second
   * check stops two threads creating separate instances.
   */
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
