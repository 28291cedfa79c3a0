/*
 * Builds the Room open helper for a version 1 schema of two tables, carp_header and carp_entry,
 * each keyed by an autoincrement id and holding a BLOB. On a fresh database the delegate creates
 * the tables and the room_master_table identity row. After a migration it checks that both tables
 * match the expected columns. On open it stores the database, starts invalidation tracking and
 * then runs the registered callbacks. The DAO is created lazily and only once, and clearAllTables
 * empties both tables before compacting the file.
 */
package com.bramenia.android.carp.persist;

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
public final class CarpDatabase_Impl extends CarpDatabase {
  // Volatile so that a DAO published by one thread under the lock is seen fully by threads that
  // read it without the lock.
  private volatile EntryDao daoInstance;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // IF NOT EXISTS lets these statements run without error when a table is already present.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `carp_header` (`data` BLOB NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `carp_entry` (`data` BLOB NOT NULL, `header_id` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `timestamp` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Stores the schema identity hash in a single fixed row, replacing any earlier value, so
        // Room can detect a schema change on later opens.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'deebe3e81d444674255e3c1e1d073633')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `carp_header`");
        _db.execSQL("DROP TABLE IF EXISTS `carp_entry`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // Callbacks are optional; a null list means none were registered.
        if (CarpDatabase_Impl.this.mCallbacks != null) {
          int _size = CarpDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            CarpDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database is stored and the invalidation tracker initialised before callbacks run, so
        // callbacks see a ready database.
        CarpDatabase_Impl.this.mDatabase = _db;
        CarpDatabase_Impl.this.internalInitInvalidationTracker(_db);
        if (CarpDatabase_Impl.this.mCallbacks != null) {
          int _size = CarpDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            CarpDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes FTS sync triggers before migration; no FTS tables are declared in this schema.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsCarpHeader = new HashMap<String, TableInfo.Column>(2);
        _columnsCarpHeader.put("data", new TableInfo.Column("data", "BLOB", true, 0));
        // The last argument is the primary key position, 1 for id and 0 for columns outside the
        // key; true marks NOT NULL.
        _columnsCarpHeader.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCarpHeader = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCarpHeader = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCarpHeader = new TableInfo("carp_header", _columnsCarpHeader, _foreignKeysCarpHeader, _indicesCarpHeader);
        final TableInfo _existingCarpHeader = TableInfo.read(_db, "carp_header");
        // Any difference in columns, types, nullability or key between the expected table and the
        // on-disk table aborts opening, with both descriptions in the message.
        if (! _infoCarpHeader.equals(_existingCarpHeader)) {
          throw new IllegalStateException("Migration didn't properly handle carp_header(com.bramenia.android.carp.persist.HeaderItem).\n"
                  + " Expected:\n" + _infoCarpHeader + "\n"
                  + " Found:\n" + _existingCarpHeader);
        }
        final HashMap<String, TableInfo.Column> _columnsCarpEntry = new HashMap<String, TableInfo.Column>(4);
        _columnsCarpEntry.put("data", new TableInfo.Column("data", "BLOB", true, 0));
        _columnsCarpEntry.put("header_id", new TableInfo.Column("header_id", "INTEGER", true, 0));
        _columnsCarpEntry.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsCarpEntry.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCarpEntry = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCarpEntry = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCarpEntry = new TableInfo("carp_entry", _columnsCarpEntry, _foreignKeysCarpEntry, _indicesCarpEntry);
        final TableInfo _existingCarpEntry = TableInfo.read(_db, "carp_entry");
        if (! _infoCarpEntry.equals(_existingCarpEntry)) {
          throw new IllegalStateException("Migration didn't properly handle carp_entry(com.bramenia.android.carp.persist.EntryItem).\n"
                  + " Expected:\n" + _infoCarpEntry + "\n"
                  + " Found:\n" + _existingCarpEntry);
        }
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }
    }, "deebe3e81d444674255e3c1e1d073633", "416ae010f490b5d667d16aa2938d044c");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // Both tables are emptied in one transaction, so a failure keeps their rows.
      _db.execSQL("DELETE FROM `carp_header`");
      _db.execSQL("DELETE FROM `carp_entry`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs a full WAL checkpoint and then VACUUM to shrink the file. VACUUM is skipped while an
      // outer transaction is still open, since SQLite cannot vacuum inside a transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // There are no shadow tables or views, so only the two data tables are observed for changes.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "carp_header","carp_entry");
  }

  @Override
  public EntryDao entryDao() {
    // Fast path without locking once the DAO exists. The check is repeated inside the lock, so two
    // racing threads still create only one CarpDaoImpl.
    if (daoInstance != null) {
      return daoInstance;
    } else {
      synchronized(this) {
        if(daoInstance == null) {
          daoInstance = new CarpDaoImpl(this);
        }
        return daoInstance;
      }
    }
  }
}
