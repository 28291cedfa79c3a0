package com.vallenix.tutor.live.module.grouppk.model;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * Room DAO for info_window_displayed_record_table.
 */
public final class InfoWindowRecordDaoImpl implements GroupPKRecordStore {
  private final RoomDatabase __db;

  private final androidx.room.c __insertionAdapterOfInfoWindowDisplayedRecord;

  private final androidx.room.m __deletionAdapterOfInfoWindowDisplayedRecord;

  public InfoWindowRecordDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfInfoWindowDisplayedRecord = new androidx.room.c<InfoWindowDisplayedRecord>(__db) {
      @Override
      public String a() {
        // OR IGNORE keeps the first timestamp on a repeated (user_id, episode_id) and does not
        // raise a conflict error.
        return "INSERT OR IGNORE INTO `info_window_displayed_record_table`(`user_id`,`episode_id`,`timestamp`) VALUES (?,?,?)";
      }

      @Override
      public void a(androidx.f.a.f stmt, InfoWindowDisplayedRecord value) {
        stmt.a(1, value.getUserId());
        stmt.a(2, value.getEpisodeId());
        stmt.a(3, value.getTimestamp());
      }
    };
    this.__deletionAdapterOfInfoWindowDisplayedRecord = new androidx.room.m(__db) {
      @Override
      public String a() {
        // Inclusive bound: a row whose timestamp equals the argument is deleted too.
        final String _query = "DELETE FROM info_window_displayed_record_table WHERE timestamp <= ?";
        return _query;
      }
    };
  }

  @Override
  public void save(InfoWindowDisplayedRecord record) {
    // Checks the call is not on the main thread before starting the transaction.
    __db.f();
    __db.g();
    try {
      __insertionAdapterOfInfoWindowDisplayedRecord.a(record);
      // Marks success; without it the finally block rolls the insert back.
      __db.j();
    } finally {
      __db.h();
    }
  }

  @Override
  public void deleteBefore(long timestamp) {
    __db.f();
    // The compiled statement is borrowed from the adapter and must be released in finally so it
    // can be reused.
    final androidx.f.a.f _stmt = __deletionAdapterOfInfoWindowDisplayedRecord.c();
    _stmt.a(1, timestamp);
    __db.g();
    try {
      _stmt.a();
      __db.j();
    } finally {
      __db.h();
      __deletionAdapterOfInfoWindowDisplayedRecord.a(_stmt);
    }
  }

  @Override
  public List<InfoWindowDisplayedRecord> getRecords(int userId, int episodeId) {
    final String _sql = "SELECT * FROM info_window_displayed_record_table WHERE user_id = ? and episode_id = ?";
    final androidx.room.l _statement = androidx.room.l.a(_sql, 2);
    int _argIndex = 1;
    _statement.a(_argIndex, userId);
    _argIndex = 2;
    _statement.a(_argIndex, episodeId);
    __db.f();
    final Cursor _cursor = androidx.room.b.b_2.a(__db, _statement, false);
    try {
      final int _cursorIndexOfUserId = androidx.room.b.a_2.a(_cursor, "user_id");
      final int _cursorIndexOfEpisodeId = androidx.room.b.a_2.a(_cursor, "episode_id");
      final int _cursorIndexOfTimestamp = androidx.room.b.a_2.a(_cursor, "timestamp");
      // Presizing to the row count avoids list growth while reading.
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
      // Cursor and query statement are released even when reading throws.
      _cursor.close();
      _statement.a();
    }
  }
}
