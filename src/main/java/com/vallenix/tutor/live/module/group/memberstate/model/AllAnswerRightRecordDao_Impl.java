/*
 * Stores and reads rows through Room that record which all-answers-right window was shown for a
 * user, episode, keynote page and quiz index. Each row also carries a timestamp. insert writes one
 * record and deleteRecordsBefore removes old rows by timestamp, each inside its own transaction.
 * queryRecords turns matching rows back into record objects. The insert adapter and the shared
 * delete statement are built once in the constructor and reused on every call.
 */
package com.vallenix.tutor.live.module.group.memberstate.model;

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

public final class AllAnswerRightRecordDao_Impl implements RecordDao {
  private final RoomDatabase __db;

  /**
   * Compiled once; each insert call binds a record's fields and runs this adapter.
   */
  private final EntityInsertionAdapter __insertionAdapterOfAllAnswerRightWindowDisplayedRecord;

  /**
   * One compiled DELETE shared across calls; callers must acquire it before binding and release it
   * afterwards.
   */
  private final SharedSQLiteStatement __deletionAdapterOfAllAnswerRightWindowDisplayedRecord;

  public AllAnswerRightRecordDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAllAnswerRightWindowDisplayedRecord = new EntityInsertionAdapter<AllAnswerRightWindowDisplayedRecord>(__db) {
      @Override
      public String createQuery() {
        // The table's primary key is user, episode, page and quiz index. When a row with that key
        // already exists, the new row is dropped and the stored timestamp is kept.
        return "INSERT OR IGNORE INTO `all_answer_right_window_displayed_record_table`(`user_id`,`episode_id`,`keynote_page_id`,`quiz_index`,`timestamp`) VALUES (?,?,?,?,?)";
      }

      // Binds the record's columns to the insert statement.
      @Override
      public void bind(SupportSQLiteStatement stmt, AllAnswerRightWindowDisplayedRecord value) {
        // Bind positions 1 to 5 follow the column order in the INSERT above, so changing one needs
        // the same change in the other.
        stmt.bindLong(1, value.getUserId());
        stmt.bindLong(2, value.getEpisodeId());
        stmt.bindLong(3, value.getKeynotePageId());
        stmt.bindLong(4, value.getQuizIndex());
        stmt.bindLong(5, value.getTimestamp());
      }
    };
    this.__deletionAdapterOfAllAnswerRightWindowDisplayedRecord = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Uses <=, so a cutoff of 1000 also removes rows stamped exactly 1000.
        return "DELETE FROM all_answer_right_window_displayed_record_table WHERE timestamp <= ?";
      }
    };
  }

  @Override
  public void insert(AllAnswerRightWindowDisplayedRecord record) {
    __db.assertNotSuspendingTransaction();
    // The row is committed only if setTransactionSuccessful is reached; an exception in insert
    // makes endTransaction roll it back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfAllAnswerRightWindowDisplayedRecord.insert(record);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteRecordsBefore(long scoreTimestamp) {
    __db.assertNotSuspendingTransaction();
    // The statement is bound before the transaction starts and released only after endTransaction,
    // so no other caller can rebind it while it runs.
    final SupportSQLiteStatement stmt = __deletionAdapterOfAllAnswerRightWindowDisplayedRecord.acquire();
    int _argIndex = 1;
    stmt.bindLong(_argIndex, scoreTimestamp);
    __db.beginTransaction();
    try {
      stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __deletionAdapterOfAllAnswerRightWindowDisplayedRecord.release(stmt);
    }
  }

  @Override
  public List<AllAnswerRightWindowDisplayedRecord> queryRecords(int userId, int episodeId,
      int keynotePageId, int quizIndex) {
    final String _sql = "SELECT * FROM all_answer_right_window_displayed_record_table WHERE user_id = ? and episode_id = ? and keynote_page_id = ? and quiz_index = ?";
    // Takes a pooled query sized for the four placeholders below; release in the finally block
    // returns it to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, episodeId);
    _argIndex = 3;
    _statement.bindLong(_argIndex, keynotePageId);
    _argIndex = 4;
    _statement.bindLong(_argIndex, quizIndex);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfEpisodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "episode_id");
      final int _cursorIndexOfKeynotePageId = CursorUtil.getColumnIndexOrThrow(_cursor, "keynote_page_id");
      final int _cursorIndexOfQuizIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "quiz_index");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      // The WHERE clause fixes every primary-key column, so the list holds at most one record and
      // is empty when nothing matches.
      final List<AllAnswerRightWindowDisplayedRecord> _result = new ArrayList<AllAnswerRightWindowDisplayedRecord>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AllAnswerRightWindowDisplayedRecord _item;
        final int _tmpUserId;
        _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
        final int _tmpEpisodeId;
        _tmpEpisodeId = _cursor.getInt(_cursorIndexOfEpisodeId);
        final int _tmpKeynotePageId;
        _tmpKeynotePageId = _cursor.getInt(_cursorIndexOfKeynotePageId);
        final int _tmpQuizIndex;
        _tmpQuizIndex = _cursor.getInt(_cursorIndexOfQuizIndex);
        final long _tmpTimestamp;
        // Only the timestamp is read as a long; the key columns are read as ints.
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        _item = new AllAnswerRightWindowDisplayedRecord(_tmpUserId,_tmpEpisodeId,_tmpKeynotePageId,_tmpQuizIndex,_tmpTimestamp);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs even when mapping throws, so the cursor is always closed and the pooled query always
      // released.
      _cursor.close();
      _statement.release();
    }
  }
}
