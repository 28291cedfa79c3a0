package com.vallenix.tutor.live.module.grouppk.model;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * Room DAO for round_window_displayed_record_table.
 */
public final class RoundWindowRecordDaoImpl implements RoundWindowRecordDao {
  private final RoomDatabase __db;

  private final androidx.room.c __insertionAdapterOfRoundWindowDisplayedRecord;

  private final androidx.room.m __deletionAdapterOfRoundWindowDisplayedRecord;

  public RoundWindowRecordDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRoundWindowDisplayedRecord = new androidx.room.c<RoundWindowDisplayedRecord>(__db) {
      @Override
      public String a() {
        // OR IGNORE drops a second record with the same five key values instead of failing, so the
        // first timestamp is kept.
        return "INSERT OR IGNORE INTO `round_window_displayed_record_table`(`user_id`,`episode_id`,`pk_round_type`,`pk_round_key`,`pk_settle_time`,`timestamp`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void a(androidx.f.a.f stmt, RoundWindowDisplayedRecord value) {
        stmt.a(1, value.getUserId());
        stmt.a(2, value.getEpisodeId());
        stmt.a(3, value.getPkRoundType());
        // A null round key is bound as SQL NULL, which the NOT NULL column rejects; the OR IGNORE
        // clause drops that row without an error.
        if (value.getPkRoundKey() == null) {
          stmt.a(4);
        } else {
          stmt.a(4, value.getPkRoundKey());
        }
        stmt.a(5, value.getPkSettleTime());
        stmt.a(6, value.getTimestamp());
      }
    };
    this.__deletionAdapterOfRoundWindowDisplayedRecord = new androidx.room.m(__db) {
      @Override
      public String a() {
        // Inclusive bound: rows whose timestamp equals the argument are removed as well.
        final String _query = "DELETE FROM round_window_displayed_record_table WHERE timestamp <= ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(RoundWindowDisplayedRecord record) {
    // Checks the call is not on the main thread before opening the write transaction.
    __db.f();
    __db.g();
    try {
      __insertionAdapterOfRoundWindowDisplayedRecord.a(record);
      // Without marking success the transaction ends in rollback and the row is not kept.
      __db.j();
    } finally {
      __db.h();
    }
  }

  @Override
  public void deleteBefore(long timestamp) {
    __db.f();
    // The pooled statement is released in finally after the transaction ends.
    final androidx.f.a.f _stmt = __deletionAdapterOfRoundWindowDisplayedRecord.c();
    _stmt.a(1, timestamp);
    __db.g();
    try {
      _stmt.a();
      __db.j();
    } finally {
      __db.h();
      __deletionAdapterOfRoundWindowDisplayedRecord.a(_stmt);
    }
  }

  @Override
  public List<RoundWindowDisplayedRecord> queryRounds(int userId, int episodeId, int pkRoundType,
      String pkRoundKey, long pkSettleTime) {
    final String _sql = "SELECT * FROM round_window_displayed_record_table WHERE user_id = ? and episode_id = ? and pk_round_type = ? and pk_round_key = ? and pk_settle_time = ?";
    final androidx.room.l _statement = androidx.room.l.a(_sql, 5);
    int _argIndex = 1;
    _statement.a(_argIndex, userId);
    _argIndex = 2;
    _statement.a(_argIndex, episodeId);
    _argIndex = 3;
    _statement.a(_argIndex, pkRoundType);
    _argIndex = 4;
    // A null key binds NULL, and "= NULL" is never true in SQL, so a null key always returns an
    // empty list.
    if (pkRoundKey == null) {
      _statement.a(_argIndex);
    } else {
      _statement.a(_argIndex, pkRoundKey);
    }
    _argIndex = 5;
    _statement.a(_argIndex, pkSettleTime);
    __db.f();
    final Cursor _cursor = androidx.room.b.b_2.a(__db, _statement, false);
    try {
      final int _cursorIndexOfUserId = androidx.room.b.a_2.a(_cursor, "user_id");
      final int _cursorIndexOfEpisodeId = androidx.room.b.a_2.a(_cursor, "episode_id");
      final int _cursorIndexOfPkRoundType = androidx.room.b.a_2.a(_cursor, "pk_round_type");
      final int _cursorIndexOfPkRoundKey = androidx.room.b.a_2.a(_cursor, "pk_round_key");
      final int _cursorIndexOfPkSettleTime = androidx.room.b.a_2.a(_cursor, "pk_settle_time");
      final int _cursorIndexOfTimestamp = androidx.room.b.a_2.a(_cursor, "timestamp");
      // Capacity taken from the cursor's row count.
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
      // Released even when cursor reading throws, so the statement and cursor are not leaked.
      _cursor.close();
      _statement.a();
    }
  }
}
