package com.bramenia.tutor.module.offlinecache.storage;

import androidx.room.RoomDatabase;
import androidx.room.g;
import androidx.room.k;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Room database with a single table keyed by (userId, lessonId); the schema version passed to the
 * open helper is 3.
 */
public final class OfflineCacheDatabase_Impl extends OfflineCacheDatabase {
    private volatile OfflineCacheProductDao productDao;

    @Override
    protected androidx.f.a.c b(androidx.room.a_2 config) {
        // The identity hash given here must match the one written into room_master_table, or the
        // open is rejected as a schema mismatch.
        k openHelper = new k(config, new k.a_2(3) {
            @Override // androidx.room.k.a_2
            public void b(androidx.f.a.b_2 db) {
                // The composite primary key means one stored product row per user and lesson; a
                // second insert for the same pair replaces the first.
                db.c("CREATE TABLE IF NOT EXISTS `table_7_0_offlinecache_product` (`userId` INTEGER NOT NULL, `lessonId` INTEGER NOT NULL, `productJson` TEXT NOT NULL, PRIMARY KEY(`userId`, `lessonId`))");
                db.c("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Row id 42 holds the schema identity hash that later opens compare against.
                db.c("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e1e3c6ac10eb19051e04f106e2378e44')");
            }

            @Override // androidx.room.k.a_2
            public void a(androidx.f.a.b_2 db) {
                // Dropping the table loses all cached product rows; this runs when the schema is
                // recreated rather than migrated.
                db.c("DROP TABLE IF EXISTS `table_7_0_offlinecache_product`");
            }

            @Override // androidx.room.k.a_2
            protected void d(androidx.f.a.b_2 db) {
                if (OfflineCacheDatabase_Impl.this.c_3 != null) {
                    int size = OfflineCacheDatabase_Impl.this.c_3.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.b_2) OfflineCacheDatabase_Impl.this.c_3.get(i)).a(db);
                    }
                }
            }

            @Override // androidx.room.k.a_2
            public void c(androidx.f.a.b_2 db) {
                OfflineCacheDatabase_Impl.this.a = db;
                // The database handle is stored before callbacks run, so callbacks that reach back
                // into this instance already see an open database.
                OfflineCacheDatabase_Impl.this.a(db);
                if (OfflineCacheDatabase_Impl.this.c_3 != null) {
                    int size = OfflineCacheDatabase_Impl.this.c_3.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.b_2) OfflineCacheDatabase_Impl.this.c_3.get(i)).b(db);
                    }
                }
            }

            @Override // androidx.room.k.a_2
            public void f(androidx.f.a.b_2 db) {
                androidx.room.b.b_2.a(db);
            }

            @Override // androidx.room.k.a_2
            protected void e(androidx.f.a.b_2 db) {
                // Column primary-key positions must match the table: userId 1, lessonId 2,
                // productJson 0 (not part of the key).
                HashMap<String, androidx.room.b.d.a_2> columns = new HashMap<>(3);
                columns.put("userId", new androidx.room.b.d.a_2("userId", "INTEGER", true, 1));
                columns.put("lessonId", new androidx.room.b.d.a_2("lessonId", "INTEGER", true, 2));
                columns.put("productJson", new androidx.room.b.d.a_2("productJson", "TEXT", true, 0));
                HashSet<androidx.room.b.d.b_2> foreignKeys = new HashSet<>(0);
                HashSet<androidx.room.b.d.d_2> indices = new HashSet<>(0);
                androidx.room.b.d expected = new androidx.room.b.d("table_7_0_offlinecache_product", columns, foreignKeys, indices);
                androidx.room.b.d found = androidx.room.b.d.a(db, "table_7_0_offlinecache_product");
                // Any difference in columns, types, nullability or key order after a migration
                // fails the open instead of running against a drifted table.
                if (!expected.equals(found)) {
                    throw new IllegalStateException("Migration didn't properly handle table_7_0_offlinecache_product(com.bramenia.tutor.module.offlinecache.storage.OfflineCacheProduct).\n Expected:\n" + expected + "\n Found:\n" + found);
                }
            }

            @Override // androidx.room.k.a_2
            public void g(androidx.f.a.b_2 _db) {
            }
        }, "e1e3c6ac10eb19051e04f106e2378e44", "ba8709e2df71e969e37f670f3d86b42e");
        androidx.f.a.c.b_2 configuration = androidx.f.a.c.b_2.a(config.b).a(config.c).a(openHelper).a();
        return config.a.a(configuration);
    }

    @Override
    protected g c() {
        HashMap<String, String> shadowTablesMap = new HashMap<>(0);
        HashMap<String, Set<String>> viewTables = new HashMap<>(0);
        return new g(this, shadowTablesMap, viewTables, "table_7_0_offlinecache_product");
    }

    @Override // com.bramenia.tutor.module.offlinecache.storage.OfflineCacheDatabase
    public OfflineCacheProductDao productDao() {
        OfflineCacheProductDao offlineCacheProductDao;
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
