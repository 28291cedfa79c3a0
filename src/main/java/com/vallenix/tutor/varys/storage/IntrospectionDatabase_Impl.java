package com.vallenix.tutor.varys.storage;

import androidx.room.RoomDatabase;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Room database with two tables of identical shape, one for tutor records and one for live
 * records.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class IntrospectionDatabase_Impl extends IntrospectionDatabase {
  private volatile TutorIntrospectionDao _tutorDao;

  private volatile LiveIntrospectionDao _liveDao;

  @Override
  protected androidx.f.a.c b(androidx.room.a_2 configuration) {
    // The open helper is built with schema version 2; the two hash strings passed at the end
    // identify this schema and must match what Room stored in room_master_table, or the open is
    // treated as a schema change.
    final androidx.room.k _openCallback = new androidx.room.k(configuration, new androidx.room.k.a_2(2) {
      @Override
      public void b(androidx.f.a.b_2 _db) {
        // Every column is NOT NULL, so the DAO must never bind null into any of them; id is the
        // primary key, so a row with an existing id replaces the old one under INSERT OR REPLACE.
        _db.c("CREATE TABLE IF NOT EXISTS `tutorIntrospectionData` (`target_class` TEXT NOT NULL, `method_name` TEXT NOT NULL, `parameters` TEXT NOT NULL, `result` TEXT NOT NULL, `current_scope` TEXT NOT NULL, `current_thread` TEXT NOT NULL, `exception_info` TEXT NOT NULL, `last_update_time` INTEGER NOT NULL, `id` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.c("CREATE TABLE IF NOT EXISTS `liveIntrospectionData` (`target_class` TEXT NOT NULL, `method_name` TEXT NOT NULL, `parameters` TEXT NOT NULL, `result` TEXT NOT NULL, `current_scope` TEXT NOT NULL, `current_thread` TEXT NOT NULL, `exception_info` TEXT NOT NULL, `last_update_time` INTEGER NOT NULL, `id` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.c("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 holds the schema identity hash that Room compares on every later open.
        _db.c("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '821a195f3763d812c87659e4d02cc831')");
      }

      @Override
      public void a(androidx.f.a.b_2 _db) {
        // Drops both tables; run when Room discards the existing schema.
        _db.c("DROP TABLE IF EXISTS `tutorIntrospectionData`");
        _db.c("DROP TABLE IF EXISTS `liveIntrospectionData`");
      }

      @Override
      protected void d(androidx.f.a.b_2 _db) {
        // Forwards the event to every registered callback, in registration order; a null list
        // means none were registered.
        if (IntrospectionDatabase_Impl.this.c_3 != null) {
          for (int _i = 0, _size = IntrospectionDatabase_Impl.this.c_3.size(); _i < _size; _i++) {
            ((RoomDatabase.b_2) IntrospectionDatabase_Impl.this.c_3.get(_i)).a(_db);
          }
        }
      }

      @Override
      public void c(androidx.f.a.b_2 _db) {
        // The database handle is stored before the registered callbacks run, so they can already
        // use it.
        IntrospectionDatabase_Impl.this.a = _db;
        IntrospectionDatabase_Impl.this.a(_db);
        if (IntrospectionDatabase_Impl.this.c_3 != null) {
          for (int _i = 0, _size = IntrospectionDatabase_Impl.this.c_3.size(); _i < _size; _i++) {
            ((RoomDatabase.b_2) IntrospectionDatabase_Impl.this.c_3.get(_i)).b(_db);
          }
        }
      }

      @Override
      public void f(androidx.f.a.b_2 _db) {
        androidx.room.b.b_2.a(_db);
      }

      @Override
      protected void e(androidx.f.a.b_2 _db) {
        // Expected shape of the tutor table: nine non-null columns, id as the only primary key
        // column, and no foreign keys or indices.
        final HashMap<String, androidx.room.b.d.a_2> _columnsTutorIntrospectionData = new HashMap<String, androidx.room.b.d.a_2>(9);
        _columnsTutorIntrospectionData.put("target_class", new androidx.room.b.d.a_2("target_class", "TEXT", true, 0));
        _columnsTutorIntrospectionData.put("method_name", new androidx.room.b.d.a_2("method_name", "TEXT", true, 0));
        _columnsTutorIntrospectionData.put("parameters", new androidx.room.b.d.a_2("parameters", "TEXT", true, 0));
        _columnsTutorIntrospectionData.put("result", new androidx.room.b.d.a_2("result", "TEXT", true, 0));
        _columnsTutorIntrospectionData.put("current_scope", new androidx.room.b.d.a_2("current_scope", "TEXT", true, 0));
        _columnsTutorIntrospectionData.put("current_thread", new androidx.room.b.d.a_2("current_thread", "TEXT", true, 0));
        _columnsTutorIntrospectionData.put("exception_info", new androidx.room.b.d.a_2("exception_info", "TEXT", true, 0));
        _columnsTutorIntrospectionData.put("last_update_time", new androidx.room.b.d.a_2("last_update_time", "INTEGER", true, 0));
        _columnsTutorIntrospectionData.put("id", new androidx.room.b.d.a_2("id", "INTEGER", true, 1));
        final HashSet<androidx.room.b.d.b_2> _foreignKeysTutorIntrospectionData = new HashSet<androidx.room.b.d.b_2>(0);
        final HashSet<androidx.room.b.d.d_2> _indicesTutorIntrospectionData = new HashSet<androidx.room.b.d.d_2>(0);
        final androidx.room.b.d _infoTutorIntrospectionData = new androidx.room.b.d("tutorIntrospectionData", _columnsTutorIntrospectionData, _foreignKeysTutorIntrospectionData, _indicesTutorIntrospectionData);
        final androidx.room.b.d _existingTutorIntrospectionData = androidx.room.b.d.a(_db, "tutorIntrospectionData");
        // Any difference from the table actually on disk, including a column type or nullability
        // change, aborts the open with the expected and found schemas in the message.
        if (!_infoTutorIntrospectionData.equals(_existingTutorIntrospectionData)) {
          throw new IllegalStateException("Migration didn't properly handle tutorIntrospectionData(com.vallenix.tutor.varys.model.TutorIntrospection).\n"
                  + " Expected:\n" + _infoTutorIntrospectionData + "\n"
                  + " Found:\n" + _existingTutorIntrospectionData);
        }
        // The live table must have exactly the same column set as the tutor table.
        final HashMap<String, androidx.room.b.d.a_2> _columnsLiveIntrospectionData = new HashMap<String, androidx.room.b.d.a_2>(9);
        _columnsLiveIntrospectionData.put("target_class", new androidx.room.b.d.a_2("target_class", "TEXT", true, 0));
        _columnsLiveIntrospectionData.put("method_name", new androidx.room.b.d.a_2("method_name", "TEXT", true, 0));
        _columnsLiveIntrospectionData.put("parameters", new androidx.room.b.d.a_2("parameters", "TEXT", true, 0));
        _columnsLiveIntrospectionData.put("result", new androidx.room.b.d.a_2("result", "TEXT", true, 0));
        _columnsLiveIntrospectionData.put("current_scope", new androidx.room.b.d.a_2("current_scope", "TEXT", true, 0));
        _columnsLiveIntrospectionData.put("current_thread", new androidx.room.b.d.a_2("current_thread", "TEXT", true, 0));
        _columnsLiveIntrospectionData.put("exception_info", new androidx.room.b.d.a_2("exception_info", "TEXT", true, 0));
        _columnsLiveIntrospectionData.put("last_update_time", new androidx.room.b.d.a_2("last_update_time", "INTEGER", true, 0));
        _columnsLiveIntrospectionData.put("id", new androidx.room.b.d.a_2("id", "INTEGER", true, 1));
        final HashSet<androidx.room.b.d.b_2> _foreignKeysLiveIntrospectionData = new HashSet<androidx.room.b.d.b_2>(0);
        final HashSet<androidx.room.b.d.d_2> _indicesLiveIntrospectionData = new HashSet<androidx.room.b.d.d_2>(0);
        final androidx.room.b.d _infoLiveIntrospectionData = new androidx.room.b.d("liveIntrospectionData", _columnsLiveIntrospectionData, _foreignKeysLiveIntrospectionData, _indicesLiveIntrospectionData);
        final androidx.room.b.d _existingLiveIntrospectionData = androidx.room.b.d.a(_db, "liveIntrospectionData");
        if (!_infoLiveIntrospectionData.equals(_existingLiveIntrospectionData)) {
          throw new IllegalStateException("Migration didn't properly handle liveIntrospectionData(com.vallenix.tutor.varys.model.LiveIntrospection).\n"
                  + " Expected:\n" + _infoLiveIntrospectionData + "\n"
                  + " Found:\n" + _existingLiveIntrospectionData);
        }
      }

      @Override
      public void g(androidx.f.a.b_2 _db) {
      }
    }, "821a195f3763d812c87659e4d02cc831", "f2108cdcb7f5feff54b03f56806305ca");
    final androidx.f.a.c.b_2 _sqliteConfig = androidx.f.a.c.b_2.a(configuration.b)
        .a(configuration.c)
        .a(_openCallback)
        .a();
    final androidx.f.a.c _helper = configuration.a.a(_sqliteConfig);
    return _helper;
  }

  @Override
  protected androidx.room.g c() {
    // No shadow tables and no views; only the two data tables are tracked for invalidation.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new androidx.room.g(this, _shadowTablesMap, _viewTables, "tutorIntrospectionData","liveIntrospectionData");
  }

  @Override
  public TutorIntrospectionDao getTutorDao() {
    // Double-checked lazy creation: the volatile field allows the unlocked read, and the second
    // check under the lock ensures only one DAO is ever created per database.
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
        if(_liveDao == null) {
          _liveDao = new LiveIntrospectionDaoImpl(this);
        }
        return _liveDao;
      }
    }
  }
}
