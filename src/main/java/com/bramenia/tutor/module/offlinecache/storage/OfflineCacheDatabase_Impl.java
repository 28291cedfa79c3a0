/*
 * Defines the Room database that stores one product JSON row per user and lesson in a single
 * table, and hands out one shared DAO over it. createOpenHelper wires a RoomOpenHelper delegate
 * that creates, drops, opens and checks that table, then builds the platform open helper from the
 * configuration's factory. createInvalidationTracker watches the same table, clearAllTables
 * empties it, and productDao lazily builds one OfflineCacheProductDaoImpl bound to this database.
 */
package com.bramenia.tutor.module.offlinecache.storage;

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

public final class OfflineCacheDatabase_Impl extends OfflineCacheDatabase {
    /**
     * Volatile so that the unlocked first check in productDao sees a fully built DAO once another
     * thread has published it.
     */
    private volatile OfflineCacheProductDao productDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // The delegate carries schema version 3, and RoomOpenHelper compares the two hash strings
        // passed after it with room_master_table; the first must equal the hash that
        // createAllTables inserts.
        RoomOpenHelper openHelper = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(3) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // The composite primary key allows only one row per user and lesson, and the DAO's
                // INSERT OR REPLACE relies on it to overwrite.
                db.execSQL("CREATE TABLE IF NOT EXISTS `table_7_0_offlinecache_product` (`userId` INTEGER NOT NULL, `lessonId` INTEGER NOT NULL, `productJson` TEXT NOT NULL, PRIMARY KEY(`userId`, `lessonId`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e1e3c6ac10eb19051e04f106e2378e44')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `table_7_0_offlinecache_product`");
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase db) {
                if (OfflineCacheDatabase_Impl.this.mCallbacks != null) {
                    int size = OfflineCacheDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        OfflineCacheDatabase_Impl.this.mCallbacks.get(i).onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // The database reference and invalidation tracker are set before the callbacks
                // run, so a callback that queries or observes tables sees an open, tracked
                // database.
                OfflineCacheDatabase_Impl.this.mDatabase = db;
                OfflineCacheDatabase_Impl.this.internalInitInvalidationTracker(db);
                if (OfflineCacheDatabase_Impl.this.mCallbacks != null) {
                    int size = OfflineCacheDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        OfflineCacheDatabase_Impl.this.mCallbacks.get(i).onOpen(db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            protected void validateMigration(SupportSQLiteDatabase db) {
                // The last argument is the column's position in the primary key: userId is 1,
                // lessonId is 2, and productJson is 0 because it is not part of the key.
                HashMap<String, TableInfo.Column> columns = new HashMap<>(3);
                columns.put("userId", new TableInfo.Column("userId", "INTEGER", true, 1));
                columns.put("lessonId", new TableInfo.Column("lessonId", "INTEGER", true, 2));
                columns.put("productJson", new TableInfo.Column("productJson", "TEXT", true, 0));
                HashSet<TableInfo.ForeignKey> foreignKeys = new HashSet<>(0);
                HashSet<TableInfo.Index> indices = new HashSet<>(0);
                TableInfo expected = new TableInfo("table_7_0_offlinecache_product", columns, foreignKeys, indices);
                TableInfo found = TableInfo.read(db, "table_7_0_offlinecache_product");
                // Any difference in columns, types, nullability, key order, foreign keys or
                // indices between the migrated table and this expected shape stops the open, and
                // the message shows both shapes.
                if (!expected.equals(found)) {
                    throw new IllegalStateException("Migration didn't properly handle table_7_0_offlinecache_product(com.bramenia.tutor.module.offlinecache.storage.OfflineCacheProduct).\n Expected:\n" + expected + "\n Found:\n" + found);
                }
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }
        }, "e1e3c6ac10eb19051e04f106e2378e44", "ba8709e2df71e969e37f670f3d86b42e");
        SupportSQLiteOpenHelper.Configuration configuration = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(openHelper).build();
        return config.sqliteOpenHelperFactory.create(configuration);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        HashMap<String, String> shadowTablesMap = new HashMap<>(0);
        HashMap<String, Set<String>> viewTables = new HashMap<>(0);
        // Only this one table is tracked, and no shadow tables or views map onto it.
        return new InvalidationTracker(this, shadowTablesMap, viewTables, "table_7_0_offlinecache_product");
    }

    @Override
    public void clearAllTables() {
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `table_7_0_offlinecache_product`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // The WAL checkpoint and VACUUM run in finally after the transaction ends, so they
            // also run when the delete failed; VACUUM is skipped while an outer transaction is
            // still open because SQLite cannot vacuum inside one.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override // com.bramenia.tutor.module.offlinecache.storage.OfflineCacheDatabase
    public OfflineCacheProductDao productDao() {
        OfflineCacheProductDao offlineCacheProductDao;
        // Double-checked locking: the fast path reads the volatile field without a lock, and the
        // synchronized block checks again so two threads cannot each create a DAO.
        if (this.productDao != null) {
            return this.productDao;
        }
        synchronized (this) {
            if (this.productDao == null) {
                this.productDao = new OfflineCacheProductDaoImpl(this);
            }
            offlineCacheProductDao = this.productDao;
        }
        return offlineCacheProductDao;
    }
}
