package com.bramenia.android.common.log.persist;

import androidx.room.RoomDatabase;
import androidx.room.k;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Room database implementation holding the log header and entry tables at schema version 1.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CommonLogDatabase_Impl extends CommonLogDatabase {
  private volatile LogEntryDao logDao;

  @Override
  protected androidx.f.a.c b(androidx.room.a_2 config) {
    // The hash passed here must match the one written to room_master_table, or opening the
    // database fails its identity check.
    final k _openCallback = new k(config, new k.a_2(1) {
      @Override
      public void b(androidx.f.a.b_2 _db) {
        // Headers and entries are kept apart so that one header blob is shared by many entries
        // through header_id.
        _db.c("CREATE TABLE IF NOT EXISTS `common_log_header` (`data` BLOB NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        _db.c("CREATE TABLE IF NOT EXISTS `common_log_entry` (`data` BLOB NOT NULL, `header_id` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `timestamp` INTEGER NOT NULL)");
        _db.c("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Id 42 is the single row Room uses to store the schema identity hash.
        _db.c("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e0f4ed87c08eef353a72a5d2e1b289e9')");
      }

      @Override
      public void a(androidx.f.a.b_2 _db) {
        // Drops both log tables; the schema is recreated afterward, and stored logs are lost.
        _db.c("DROP TABLE IF EXISTS `common_log_header`");
        _db.c("DROP TABLE IF EXISTS `common_log_entry`");
      }

      @Override
      protected void d(androidx.f.a.b_2 _db) {
        if (CommonLogDatabase_Impl.this.c_3 != null) {
          for (int _i = 0, _size = CommonLogDatabase_Impl.this.c_3.size(); _i < _size; _i++) {
            ((RoomDatabase.b_2) CommonLogDatabase_Impl.this.c_3.get(_i)).a(_db);
          }
        }
      }

      @Override
      public void c(androidx.f.a.b_2 _db) {
        // The opened database is stored before callbacks run so that they can use it.
        CommonLogDatabase_Impl.this.a = _db;
        CommonLogDatabase_Impl.this.a(_db);
        if (CommonLogDatabase_Impl.this.c_3 != null) {
          for (int _i = 0, _size = CommonLogDatabase_Impl.this.c_3.size(); _i < _size; _i++) {
            ((RoomDatabase.b_2) CommonLogDatabase_Impl.this.c_3.get(_i)).b(_db);
          }
        }
      }

      @Override
      public void f(androidx.f.a.b_2 _db) {
        androidx.room.b.b_2.a(_db);
      }

      @Override
      protected void e(androidx.f.a.b_2 _db) {
        // Validation compares the expected table shape with the one found on disk; any difference
        // in columns, types, nullability or primary key throws.
        final HashMap<String, androidx.room.b.d.a_2> _columnsCommonLogHeader = new HashMap<String, androidx.room.b.d.a_2>(2);
        _columnsCommonLogHeader.put("data", new androidx.room.b.d.a_2("data", "BLOB", true, 0));
        // The last argument is the primary key position, 1 for id and 0 for other columns.
        _columnsCommonLogHeader.put("id", new androidx.room.b.d.a_2("id", "INTEGER", true, 1));
        final HashSet<androidx.room.b.d.b_2> _foreignKeysCommonLogHeader = new HashSet<androidx.room.b.d.b_2>(0);
        final HashSet<androidx.room.b.d.d_2> _indicesCommonLogHeader = new HashSet<androidx.room.b.d.d_2>(0);
        final androidx.room.b.d _infoCommonLogHeader = new androidx.room.b.d("common_log_header", _columnsCommonLogHeader, _foreignKeysCommonLogHeader, _indicesCommonLogHeader);
        final androidx.room.b.d _existingCommonLogHeader = androidx.room.b.d.a(_db, "common_log_header");
        if (! _infoCommonLogHeader.equals(_existingCommonLogHeader)) {
          throw new IllegalStateException("Migration didn't properly handle common_log_header(com.bramenia.android.common.log.persist.HeaderItem).\n"
                  + " Expected:\n" + _infoCommonLogHeader + "\n"
                  + " Found:\n" + _existingCommonLogHeader);
        }
        final HashMap<String, androidx.room.b.d.a_2> _columnsCommonLogEntry = new HashMap<String, androidx.room.b.d.a_2>(4);
        _columnsCommonLogEntry.put("data", new androidx.room.b.d.a_2("data", "BLOB", true, 0));
        _columnsCommonLogEntry.put("header_id", new androidx.room.b.d.a_2("header_id", "INTEGER", true, 0));
        _columnsCommonLogEntry.put("id", new androidx.room.b.d.a_2("id", "INTEGER", true, 1));
        _columnsCommonLogEntry.put("timestamp", new androidx.room.b.d.a_2("timestamp", "INTEGER", true, 0));
        final HashSet<androidx.room.b.d.b_2> _foreignKeysCommonLogEntry = new HashSet<androidx.room.b.d.b_2>(0);
        final HashSet<androidx.room.b.d.d_2> _indicesCommonLogEntry = new HashSet<androidx.room.b.d.d_2>(0);
        final androidx.room.b.d _infoCommonLogEntry = new androidx.room.b.d("common_log_entry", _columnsCommonLogEntry, _foreignKeysCommonLogEntry, _indicesCommonLogEntry);
        final androidx.room.b.d _existingCommonLogEntry = androidx.room.b.d.a(_db, "common_log_entry");
        if (! _infoCommonLogEntry.equals(_existingCommonLogEntry)) {
          throw new IllegalStateException("Migration didn't properly handle common_log_entry(com.bramenia.android.common.log.persist.EntryItem).\n"
                  + " Expected:\n" + _infoCommonLogEntry + "\n"
                  + " Found:\n" + _existingCommonLogEntry);
        }
      }

      @Override
      public void g(androidx.f.a.b_2 _db) {
      }
    }, "e0f4ed87c08eef353a72a5d2e1b289e9", "b25fb435f39096b8a2d2687c14d561f4");
    final androidx.f.a.c.b_2 _sqliteConfig = androidx.f.a.c.b_2.a(config.b)
        .a(config.c)
        .a(_openCallback)
        .a();
    final androidx.f.a.c _helper = config.a.a(_sqliteConfig);
    return _helper;
  }

  @Override
  protected androidx.room.g c() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Both tables are tracked by the invalidation tracker so that observers see changes to either.
    return new androidx.room.g(this, _shadowTablesMap, _viewTables, "common_log_header","common_log_entry");
  }

  @Override
  public LogEntryDao logDao() {
    // Double-checked lazy creation on a volatile field yields one DAO per database.
    if (logDao != null) {
      return logDao;
    } else {
      synchronized(this) {
        if(logDao == null) {
          logDao = new CommonLogDaoImpl(this);
        }
        return logDao;
      }
    }
  }
}
