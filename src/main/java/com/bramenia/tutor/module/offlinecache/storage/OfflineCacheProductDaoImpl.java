/*
 * Reads and writes OfflineCacheProduct rows in the single product table through a Room database.
 * Writes go through one INSERT OR REPLACE adapter inside a transaction, so a row with the same
 * user and lesson replaces the earlier one. The two queries bind their ids and map each cursor row
 * back to an OfflineCacheProduct by column name, and both always close the cursor and release the
 * pooled query.
 */
package com.bramenia.tutor.module.offlinecache.storage;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

public final class OfflineCacheProductDaoImpl implements OfflineCacheProductDao {
    private final RoomDatabase database;
    private final EntityInsertionAdapter<OfflineCacheProduct> insertionAdapter;

    public OfflineCacheProductDaoImpl(RoomDatabase __db) {
        this.database = __db;
        // Bind positions 1 to 3 follow the column order in createQuery, so changing one without
        // the other writes values into the wrong columns.
        this.insertionAdapter = new EntityInsertionAdapter<OfflineCacheProduct>(__db) {
            @Override
            public void bind(SupportSQLiteStatement stmt, OfflineCacheProduct value) {
                stmt.bindLong(1, value.getUserId());
                stmt.bindLong(2, value.getLessonId());
                if (value.getProductJson() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getProductJson());
                }
            }

            @Override
            public String createQuery() {
                // OR REPLACE turns a second insert with the same (userId, lessonId) key into an
                // overwrite instead of a constraint failure.
                return "INSERT OR REPLACE INTO `table_7_0_offlinecache_product`(`userId`,`lessonId`,`productJson`) VALUES (?,?,?)";
            }
        };
    }

    @Override // com.bramenia.tutor.module.offlinecache.storage.OfflineCacheProductDao
    public void insertAll(List<OfflineCacheProduct> products) {
        // Throws if a suspending transaction is active on this thread; every method here runs this
        // guard before it touches the database.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // All products are written in one transaction, so an exception from any row skips
            // setTransactionSuccessful, and endTransaction then rolls back the whole batch.
            this.insertionAdapter.insert(products);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override // com.bramenia.tutor.module.offlinecache.storage.OfflineCacheProductDao
    public void insert(OfflineCacheProduct product) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.insertionAdapter.insert(product);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override // com.bramenia.tutor.module.offlinecache.storage.OfflineCacheProductDao
    public List<OfflineCacheProduct> findByUser(int userId) {
        // The second argument to acquire is the number of bind arguments, which must match the
        // placeholders in the SQL.
        RoomSQLiteQuery sql = RoomSQLiteQuery.acquire("SELECT * FROM table_7_0_offlinecache_product WHERE userId = ?", 1);
        sql.bindLong(1, userId);
        this.database.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.database, sql, false);
        try {
            // Columns are looked up by name, so the column order of SELECT * does not matter, and
            // a missing column throws.
            int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            int _cursorIndexOfLessonId = CursorUtil.getColumnIndexOrThrow(_cursor, "lessonId");
            int _cursorIndexOfProductJson = CursorUtil.getColumnIndexOrThrow(_cursor, "productJson");
            // The list is sized from the row count and stays empty when the user has no rows.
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
            // The cursor is closed and the query returned to Room's pool even when mapping a row
            // throws.
            _cursor.close();
            sql.release();
        }
    }

    @Override // com.bramenia.tutor.module.offlinecache.storage.OfflineCacheProductDao
    public List<OfflineCacheProduct> findByUserAndLesson(int userId, int lessonId) {
        // Because userId and lessonId together form the primary key, this list holds at most one
        // product.
        RoomSQLiteQuery sql = RoomSQLiteQuery.acquire("SELECT * FROM table_7_0_offlinecache_product WHERE userId = ? AND lessonId = ?", 2);
        sql.bindLong(1, userId);
        sql.bindLong(2, lessonId);
        this.database.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.database, sql, false);
        try {
            int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            int _cursorIndexOfLessonId = CursorUtil.getColumnIndexOrThrow(_cursor, "lessonId");
            int _cursorIndexOfProductJson = CursorUtil.getColumnIndexOrThrow(_cursor, "productJson");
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
            sql.release();
        }
    }
}
