package com.bramenia.tutor.module.offlinecache.storage;

import android.database.Cursor;

import androidx.f.a.f;
import androidx.room.RoomDatabase;
import androidx.room.l;

import java.util.ArrayList;
import java.util.List;

/**
 * Room DAO for the offline product table; every write replaces rows with the same (userId,
 * lessonId).
 */
public final class OfflineCacheProductDaoImpl implements OfflineCacheProductDao {
    private final RoomDatabase database;
    private final androidx.room.c<OfflineCacheProduct> insertionAdapter;

    public OfflineCacheProductDaoImpl(RoomDatabase __db) {
        this.database = __db;
        this.insertionAdapter = new androidx.room.c<OfflineCacheProduct>(__db) {
            @Override
            public void a(f stmt, OfflineCacheProduct value) {
                stmt.a(1, value.getUserId());
                stmt.a(2, value.getLessonId());
                // A null productJson is bound as SQL NULL, which the NOT NULL column rejects at
                // insert.
                if (value.getProductJson() == null) {
                    stmt.a(3);
                } else {
                    stmt.a(3, value.getProductJson());
                }
            }

            @Override
            public String a() {
                return "INSERT OR REPLACE INTO `table_7_0_offlinecache_product`(`userId`,`lessonId`,`productJson`) VALUES (?,?,?)";
            }
        };
    }

    @Override // com.bramenia.tutor.module.offlinecache.storage.OfflineCacheProductDao
    public void insertAll(List<OfflineCacheProduct> products) {
        // Checks the thread before the transaction; the transaction is committed only if every
        // insert succeeds, otherwise ending it rolls back.
        this.database.f();
        this.database.g();
        try {
            // All products go in one transaction, so a failure partway leaves none of them stored.
            this.insertionAdapter.a((Iterable) products);
            this.database.j();
        } finally {
            this.database.h();
        }
    }

    @Override // com.bramenia.tutor.module.offlinecache.storage.OfflineCacheProductDao
    public void insert(OfflineCacheProduct product) {
        this.database.f();
        this.database.g();
        try {
            this.insertionAdapter.a(product);
            this.database.j();
        } finally {
            this.database.h();
        }
    }

    @Override // com.bramenia.tutor.module.offlinecache.storage.OfflineCacheProductDao
    public List<OfflineCacheProduct> findByUser(int userId) {
        l sql = l.a("SELECT * FROM table_7_0_offlinecache_product WHERE userId = ?", 1);
        sql.a(1, userId);
        this.database.f();
        // Column indexes are looked up by name, so the reads below do not depend on SELECT *
        // column order.
        Cursor _cursor = androidx.room.b.b_2.a(this.database, sql, false);
        try {
            int _cursorIndexOfUserId = androidx.room.b.a_2.a(_cursor, "userId");
            int _cursorIndexOfLessonId = androidx.room.b.a_2.a(_cursor, "lessonId");
            int _cursorIndexOfProductJson = androidx.room.b.a_2.a(_cursor, "productJson");
            List<OfflineCacheProduct> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                int _item_userId = _cursor.getInt(_cursorIndexOfUserId);
                int _item_lessonId = _cursor.getInt(_cursorIndexOfLessonId);
                String _item_productJson = _cursor.getString(_cursorIndexOfProductJson);
                OfflineCacheProduct _item = new OfflineCacheProduct(_item_userId, _item_lessonId, _item_productJson);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed and the query's bound arguments released even when reading a
            // row throws.
            _cursor.close();
            sql.a();
        }
    }

    @Override // com.bramenia.tutor.module.offlinecache.storage.OfflineCacheProductDao
    public List<OfflineCacheProduct> findByUserAndLesson(int userId, int lessonId) {
        // At most one row can match because the pair is the primary key; the result list is still
        // returned as a list.
        l sql = l.a("SELECT * FROM table_7_0_offlinecache_product WHERE userId = ? AND lessonId = ?", 2);
        sql.a(1, userId);
        sql.a(2, lessonId);
        this.database.f();
        Cursor _cursor = androidx.room.b.b_2.a(this.database, sql, false);
        try {
            int _cursorIndexOfUserId = androidx.room.b.a_2.a(_cursor, "userId");
            int _cursorIndexOfLessonId = androidx.room.b.a_2.a(_cursor, "lessonId");
            int _cursorIndexOfProductJson = androidx.room.b.a_2.a(_cursor, "productJson");
            List<OfflineCacheProduct> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                int _item_userId = _cursor.getInt(_cursorIndexOfUserId);
                int _item_lessonId = _cursor.getInt(_cursorIndexOfLessonId);
                String _item_productJson = _cursor.getString(_cursorIndexOfProductJson);
                OfflineCacheProduct _item = new OfflineCacheProduct(_item_userId, _item_lessonId, _item_productJson);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            sql.a();
        }
    }
}
