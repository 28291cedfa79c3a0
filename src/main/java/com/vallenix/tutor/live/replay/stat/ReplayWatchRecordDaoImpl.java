/*
 * Implements Room data access for watch records in replay_watch_record_table. Writes go through
 * two prepared-statement adapters built once in the constructor: an insert that replaces any
 * conflicting row, and a delete that matches on four columns. Insert and batch delete each run in
 * their own transaction. Count and query are plain reads whose cursors and pooled statements are
 * released in finally blocks. Every method first asserts that it is not called inside a suspending
 * transaction.
 */
package com.vallenix.tutor.live.replay.stat;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({ "unchecked", "deprecation" })
public final class ReplayWatchRecordDaoImpl implements ReplayWatchRecordDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfReplayWatchRecord;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfReplayWatchRecord;

  public ReplayWatchRecordDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    
    this.__insertionAdapterOfReplayWatchRecord = new EntityInsertionAdapter<ReplayWatchRecord>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a record whose primary or unique key collides with an existing row
        // replaces that row instead of failing the insert.
        return "INSERT OR REPLACE INTO `replay_watch_record_table`(`id`,`userId`,`episodeId`,`duration`,`timestamp`,`type`,`position`,`playSpeed`,`action`,`seekStartPos`,`seekEndPos`,`status`,`playModel`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

  
      @Override
      public void bind(SupportSQLiteStatement stmt, ReplayWatchRecord value) {
        // Parameter indexes 1 to 13 follow the column order in the INSERT text above; changing one
        // without the other would store values in the wrong columns.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getUserId());
        stmt.bindLong(3, value.getEpisodeId());
        stmt.bindLong(4, value.getDuration());
        stmt.bindLong(5, value.getTimestamp());
        stmt.bindLong(6, value.getType());
        stmt.bindLong(7, value.getPosition());
        // playSpeed is bound with bindDouble here and read back with getFloat in query.
        stmt.bindDouble(8, value.getPlaySpeed());
        stmt.bindLong(9, value.getAction());
        stmt.bindLong(10, value.getSeekStartPos());
        stmt.bindLong(11, value.getSeekEndPos());
        stmt.bindLong(12, value.getStatus());
        stmt.bindLong(13, value.getPlayModel());
      }
    };
    this.__deletionAdapterOfReplayWatchRecord = new EntityDeletionOrUpdateAdapter<ReplayWatchRecord>(__db) {
      @Override
      public String createQuery() {
        // A row is deleted only when its id, userId, episodeId and timestamp all match the record;
        // a record differing in any of these removes nothing.
        return "DELETE FROM `replay_watch_record_table` WHERE `id` = ? AND `userId` = ? AND `episodeId` = ? AND `timestamp` = ?";
      }

  
      @Override
      public void bind(SupportSQLiteStatement stmt, ReplayWatchRecord value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getUserId());
        stmt.bindLong(3, value.getEpisodeId());
        stmt.bindLong(4, value.getTimestamp());
      }
    };
  }

  @Override
  public void insert(ReplayWatchRecord record) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If insert throws, setTransactionSuccessful is skipped, and endTransaction in the finally
      // block rolls the insert back.
      __insertionAdapterOfReplayWatchRecord.insert(record);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(List<ReplayWatchRecord> oldRecords) {
    int _total = 0;
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the delete for each record and returns the summed count of removed
      // rows. All deletes share this transaction, so an exception rolls back every one of them. An
      // empty list returns 0.
      _total += __deletionAdapterOfReplayWatchRecord.handleMultiple(oldRecords);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int count() {
    final String _sql = "SELECT COUNT(*) From replay_watch_record_table ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _result;
      // An empty cursor falls back to 0, although COUNT(*) normally yields exactly one row.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ReplayWatchRecord> query(int limit) {
    // With no ORDER BY, which rows come back follows SQLite's scan order. SQLite treats a negative
    // limit as no limit, and a limit of 0 returns an empty list.
    final String _sql = "SELECT * FROM replay_watch_record_table LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, limit);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Column positions are resolved once, before the loop. getColumnIndexOrThrow throws if a
      // column is missing rather than letting the loop read a wrong index.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfEpisodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "episodeId");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
      final int _cursorIndexOfPlaySpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "playSpeed");
      final int _cursorIndexOfAction = CursorUtil.getColumnIndexOrThrow(_cursor, "action");
      final int _cursorIndexOfSeekStartPos = CursorUtil.getColumnIndexOrThrow(_cursor, "seekStartPos");
      final int _cursorIndexOfSeekEndPos = CursorUtil.getColumnIndexOrThrow(_cursor, "seekEndPos");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfPlayModel = CursorUtil.getColumnIndexOrThrow(_cursor, "playModel");
      // The list is pre-sized to the cursor's row count so it does not grow while being filled.
      final List<ReplayWatchRecord> _result = new ArrayList<ReplayWatchRecord>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ReplayWatchRecord _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final int _tmpUserId;
        _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
        final int _tmpEpisodeId;
        _tmpEpisodeId = _cursor.getInt(_cursorIndexOfEpisodeId);
        final long _tmpDuration;
        _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        final long _tmpPosition;
        _tmpPosition = _cursor.getLong(_cursorIndexOfPosition);
        final float _tmpPlaySpeed;
        _tmpPlaySpeed = _cursor.getFloat(_cursorIndexOfPlaySpeed);
        final int _tmpAction;
        _tmpAction = _cursor.getInt(_cursorIndexOfAction);
        final long _tmpSeekStartPos;
        _tmpSeekStartPos = _cursor.getLong(_cursorIndexOfSeekStartPos);
        final long _tmpSeekEndPos;
        _tmpSeekEndPos = _cursor.getLong(_cursorIndexOfSeekEndPos);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        final int _tmpPlayModel;
        _tmpPlayModel = _cursor.getInt(_cursorIndexOfPlayModel);
        // Constructor arguments follow the same column order as the INSERT statement.
        _item = new ReplayWatchRecord(_tmpId,_tmpUserId,_tmpEpisodeId,_tmpDuration,_tmpTimestamp,_tmpType,_tmpPosition,_tmpPlaySpeed,_tmpAction,_tmpSeekStartPos,_tmpSeekEndPos,_tmpStatus,_tmpPlayModel);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled statement released even when reading a row throws.
      _cursor.close();
      _statement.release();
    }
  }
}
