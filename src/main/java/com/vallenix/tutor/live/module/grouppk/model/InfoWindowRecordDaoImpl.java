/*
 * Room DAO for the user/episode table: save inserts a record, deleteBefore removes rows at or
 * before a timestamp, and getRecords reads the rows for one user and episode. Each write runs in
 * its own transaction on the shared RoomDatabase, and the compiled insert and delete statements
 * are held in fields and reused across calls.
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

public final class InfoWindowRecordDaoImpl implements GroupPKRecordStore {
  private final RoomDatabase __db;

  /**
   * Because of INSERT OR IGNORE, saving a second record for an existing (user_id, episode_id) pair
   * is silently skipped and the first timestamp is kept.
   */
  private final EntityInsertionAdapter<InfoWindowDisplayedRecord> __insertionAdapterOfInfoWindowDisplayedRecord;

  /**
   * A single reusable compiled statement; every acquire must be paired with a release, which
   * deleteBefore does in its finally block.
   */
  private final SharedSQLiteStatement __deletionAdapterOfInfoWindowDisplayedRecord;

  public InfoWindowRecordDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfInfoWindowDisplayedRecord = new EntityInsertionAdapter<InfoWindowDisplayedRecord>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `info_window_displayed_record_table`(`user_id`,`episode_id`,`timestamp`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, InfoWindowDisplayedRecord value) {
        stmt.bindLong(1, value.getUserId());
        stmt.bindLong(2, value.getEpisodeId());
        stmt.bindLong(3, value.getTimestamp());
      }
    };
    this.__deletionAdapterOfInfoWindowDisplayedRecord = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM info_window_displayed_record_table WHERE timestamp <= ?";
        return _query;
      }
    };
  }

  @Override
  public void save(InfoWindowDisplayedRecord record) {
    // Throws if called inside a suspending transaction. The insert commits only when
    // setTransactionSuccessful is reached, and endTransaction rolls it back otherwise.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfInfoWindowDisplayedRecord.insert(record);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteBefore(long timestamp) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __deletionAdapterOfInfoWindowDisplayedRecord.acquire();
    // The bound cutoff is inclusive: deleteBefore(1000) removes rows with timestamp 1000 as well
    // as 999.
    _stmt.bindLong(1, timestamp);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after endTransaction even when the delete throws, so the shared statement can be
      // acquired again.
      __deletionAdapterOfInfoWindowDisplayedRecord.release(_stmt);
    }
  }

  @Override
  public List<InfoWindowDisplayedRecord> getRecords(int userId, int episodeId) {
    // Since user_id and episode_id form the primary key, the list holds at most one record, and it
    // is empty when the pair was never saved.
    final String _sql = "SELECT * FROM info_window_displayed_record_table WHERE user_id = ? and episode_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, episodeId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfEpisodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "episode_id");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final List<InfoWindowDisplayedRecord> _result = new ArrayList<InfoWindowDisplayedRecord>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final InfoWindowDisplayedRecord _item;
        final int _tmpUserId;
        _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
        final int _tmpEpisodeId;
        _tmpEpisodeId = _cursor.getInt(_cursorIndexOfEpisodeId);
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        _item = new InfoWindowDisplayedRecord(_tmpUserId,_tmpEpisodeId,_tmpTimestamp);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released whether the mapping succeeds or a
      // column lookup throws.
      _cursor.close();
      _statement.release();
    }
  }
}
