/*
 * Room DAO for the round table, keyed by user, episode, round type, round key and settle time.
 * insert adds a record unless that full key already exists, deleteBefore removes rows whose
 * timestamp is at or before a cutoff, and queryRounds returns the rows matching all five key
 * values. Each write runs in its own transaction on the shared RoomDatabase and reuses compiled
 * statements held in fields.
 */
package com.vallenix.tutor.live.module.grouppk.model;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

public final class RoundWindowRecordDaoImpl implements RoundWindowRecordDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<RoundWindowDisplayedRecord> __insertionAdapterOfRoundWindowDisplayedRecord;

  private final SharedSQLiteStatement __deletionAdapterOfRoundWindowDisplayedRecord;

  public RoundWindowRecordDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRoundWindowDisplayedRecord = new EntityInsertionAdapter<RoundWindowDisplayedRecord>(__db) {
      @Override
      public String createQuery() {
        // Under INSERT OR IGNORE, a record whose five key columns match an existing row is
        // dropped, so the earlier timestamp is kept even if the new one differs.
        return "INSERT OR IGNORE INTO `round_window_displayed_record_table`(`user_id`,`episode_id`,`pk_round_type`,`pk_round_key`,`pk_settle_time`,`timestamp`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RoundWindowDisplayedRecord value) {
        stmt.bindLong(1, value.getUserId());
        stmt.bindLong(2, value.getEpisodeId());
        stmt.bindLong(3, value.getPkRoundType());
        // A null round key is bound as SQL NULL. Because the column is declared NOT NULL, SQLite's
        // OR IGNORE handling skips such a row rather than storing it.
        if (value.getPkRoundKey() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPkRoundKey());
        }
        stmt.bindLong(5, value.getPkSettleTime());
        stmt.bindLong(6, value.getTimestamp());
      }
    };
    // Shared compiled delete, acquired and released once per deleteBefore call.
    this.__deletionAdapterOfRoundWindowDisplayedRecord = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM round_window_displayed_record_table WHERE timestamp <= ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(RoundWindowDisplayedRecord record) {
    __db.assertNotSuspendingTransaction();
    // The insert runs in its own transaction, and endTransaction rolls it back if it throws before
    // setTransactionSuccessful.
    __db.beginTransaction();
    try {
      __insertionAdapterOfRoundWindowDisplayedRecord.insert(record);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteBefore(long timestamp) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __deletionAdapterOfRoundWindowDisplayedRecord.acquire();
    // The cutoff is inclusive: deleteBefore(5000) also removes rows stamped exactly 5000.
    _stmt.bindLong(1, timestamp);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released in finally, so the statement returns to the shared slot even when the delete
      // fails.
      __deletionAdapterOfRoundWindowDisplayedRecord.release(_stmt);
    }
  }

  @Override
  public List<RoundWindowDisplayedRecord> queryRounds(int userId, int episodeId, int pkRoundType,
      String pkRoundKey, long pkSettleTime) {
    // Every primary-key column is matched, so at most one row comes back, and pk_settle_time must
    // be exactly equal.
    final String _sql = "SELECT * FROM round_window_displayed_record_table WHERE user_id = ? and episode_id = ? and pk_round_type = ? and pk_round_key = ? and pk_settle_time = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, episodeId);
    _argIndex = 3;
    _statement.bindLong(_argIndex, pkRoundType);
    _argIndex = 4;
    // A null key binds NULL, and since pk_round_key = NULL is never true in SQL, such a query
    // returns an empty list.
    if (pkRoundKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, pkRoundKey);
    }
    _argIndex = 5;
    _statement.bindLong(_argIndex, pkSettleTime);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Columns are located by name, so a missing column throws from getColumnIndexOrThrow before
      // any row is read.
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfEpisodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "episode_id");
      final int _cursorIndexOfPkRoundType = CursorUtil.getColumnIndexOrThrow(_cursor, "pk_round_type");
      final int _cursorIndexOfPkRoundKey = CursorUtil.getColumnIndexOrThrow(_cursor, "pk_round_key");
      final int _cursorIndexOfPkSettleTime = CursorUtil.getColumnIndexOrThrow(_cursor, "pk_settle_time");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final List<RoundWindowDisplayedRecord> _result = new ArrayList<RoundWindowDisplayedRecord>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RoundWindowDisplayedRecord _item;
        final int _tmpUserId;
        _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
        final int _tmpEpisodeId;
        _tmpEpisodeId = _cursor.getInt(_cursorIndexOfEpisodeId);
        final int _tmpPkRoundType;
        _tmpPkRoundType = _cursor.getInt(_cursorIndexOfPkRoundType);
        final String _tmpPkRoundKey;
        _tmpPkRoundKey = _cursor.getString(_cursorIndexOfPkRoundKey);
        final long _tmpPkSettleTime;
        _tmpPkSettleTime = _cursor.getLong(_cursorIndexOfPkSettleTime);
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        _item = new RoundWindowDisplayedRecord(_tmpUserId,_tmpEpisodeId,_tmpPkRoundType,_tmpPkRoundKey,_tmpPkSettleTime,_tmpTimestamp);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled RoomSQLiteQuery released even if mapping throws.
      _cursor.close();
      _statement.release();
    }
  }
}
