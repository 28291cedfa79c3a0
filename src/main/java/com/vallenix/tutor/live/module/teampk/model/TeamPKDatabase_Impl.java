package com.vallenix.tutor.live.module.teampk.model;

import androidx.room.k;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Schema version 1 with a single table. The identity hash written to room_master_table must equal
 * the first hash passed to the open callback.
 */
public final class TeamPKDatabase_Impl extends TeamPKDatabase {
  private volatile DisplayedRoundDao _displayedRoundDao;

  @Override
  protected androidx.f.a.c b(androidx.room.a_2 configuration) {
    final k _openCallback = new k(configuration, new k.a_2(1) {
      @Override
      public void b(androidx.f.a.b_2 _db) {
        // The composite key (user_id, episode_id, round) allows one row per round per user per
        // episode.
        _db.c("CREATE TABLE IF NOT EXISTS `displayed_round_table` (`user_id` INTEGER NOT NULL, `episode_id` INTEGER NOT NULL, `round` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`user_id`, `episode_id`, `round`))");
        _db.c("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.c("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a9d66b8a4c33bf305f58b17b6a7837fc')");
      }

      @Override
      public void a(androidx.f.a.b_2 _db) {
        _db.c("DROP TABLE IF EXISTS `displayed_round_table`");
      }

      @Override
      protected void d(androidx.f.a.b_2 _db) {
        // Runs the registered database callbacks in list order.
        if (TeamPKDatabase_Impl.this.c_3 != null) {
          for (int _i = 0, _size = TeamPKDatabase_Impl.this.c_3.size(); _i < _size; _i++) {
            TeamPKDatabase_Impl.this.c_3.get(_i).a(_db);
          }
        }
      }

      @Override
      public void c(androidx.f.a.b_2 _db) {
        // The open connection is stored before the internal init and the callbacks run, so they
        // can use it.
        TeamPKDatabase_Impl.this.a = _db;
        TeamPKDatabase_Impl.this.a(_db);
        if (TeamPKDatabase_Impl.this.c_3 != null) {
          for (int _i = 0, _size = TeamPKDatabase_Impl.this.c_3.size(); _i < _size; _i++) {
            TeamPKDatabase_Impl.this.c_3.get(_i).b(_db);
          }
        }
      }

      @Override
      public void f(androidx.f.a.b_2 _db) {
        androidx.room.b.b_2.a(_db);
      }

      @Override
      protected void e(androidx.f.a.b_2 _db) {
        // The expected schema is checked against the live table on open. The last constructor
        // value is the primary-key position, 1–3, and 0 means not part of the key.
        final HashMap<String, androidx.room.b.d.a_2> _columnsDisplayedRound = new HashMap<String, androidx.room.b.d.a_2>(4);
        _columnsDisplayedRound.put("user_id", new androidx.room.b.d.a_2("user_id", "INTEGER", true, 1));
        _columnsDisplayedRound.put("episode_id", new androidx.room.b.d.a_2("episode_id", "INTEGER", true, 2));
        _columnsDisplayedRound.put("round", new androidx.room.b.d.a_2("round", "INTEGER", true, 3));
        _columnsDisplayedRound.put("timestamp", new androidx.room.b.d.a_2("timestamp", "INTEGER", true, 0));
        final HashSet<androidx.room.b.d.b_2> _foreignKeysDisplayedRound = new HashSet<androidx.room.b.d.b_2>(0);
        final HashSet<androidx.room.b.d.d_2> _indicesDisplayedRound = new HashSet<androidx.room.b.d.d_2>(0);
        final androidx.room.b.d _infoDisplayedRound = new androidx.room.b.d("displayed_round_table", _columnsDisplayedRound, _foreignKeysDisplayedRound, _indicesDisplayedRound);
        final androidx.room.b.d _existingDisplayedRound = androidx.room.b.d.a(_db, "displayed_round_table");
        // Any mismatch, such as a changed column, type or key order, stops the open with an
        // exception instead of using a wrong table.
        if (!_infoDisplayedRound.equals(_existingDisplayedRound)) {
          throw new IllegalStateException("Migration didn't properly handle displayed_round_table(com.vallenix.tutor.live.module.teampk.model.PKDisplayedRound).\n"
                  + " Expected:\n" + _infoDisplayedRound + "\n"
                  + " Found:\n" + _existingDisplayedRound);
        }
      }

      @Override
      public void g(androidx.f.a.b_2 _db) {
      }
    }, "a9d66b8a4c33bf305f58b17b6a7837fc", "314b0b9ef7f733e3009522db4c7e9f39");
    final androidx.f.a.c.b_2 _sqliteConfig = androidx.f.a.c.b_2.a(configuration.b)
          .a(configuration.c)
          .a(_openCallback)
          .a();
    final androidx.f.a.c _helper = configuration.a.a(_sqliteConfig);
    return _helper;
  }

  @Override
  protected androidx.room.g c() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new androidx.room.g(this, _shadowTablesMap, _viewTables, "displayed_round_table");
  }

  @Override
  public DisplayedRoundDao displayedRoundDao() {
    // Double-checked creation on the volatile field gives one DAO per database.
    if (_displayedRoundDao != null) {
      return _displayedRoundDao;
    } else {
      synchronized(this) {
        if(_displayedRoundDao == null) {
          _displayedRoundDao = new DisplayedRoundDaoImpl(this);
        }
        return _displayedRoundDao;
      }
    }
  }
}
