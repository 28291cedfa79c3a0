package com.vallenix.tutor.live.module.group.memberstate.model;

import android.database.Cursor;

import androidx.f.a.f;
import androidx.room.RoomDatabase;
import androidx.room.l;
import androidx.room.m;

import java.util.ArrayList;
import java.util.List;

/**
 * DAO for the displayed-record table: insert, delete by age, and lookup by key.
 */
public final class AllAnswerRightRecordDao_Impl implements RecordDao {
  private final RoomDatabase __db;

  private final androidx.room.c __insertionAdapterOfAllAnswerRightWindowDisplayedRecord;

  private final m __deletionAdapterOfAllAnswerRightWindowDisplayedRecord;

  public AllAnswerRightRecordDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAllAnswerRightWindowDisplayedRecord = new androidx.room.c<AllAnswerRightWindowDisplayedRecord>(__db) {
      @Override
      public String a() {
        // OR IGNORE keeps the existing row when the key is a duplicate, so its first timestamp is
        // never overwritten.
        return "INSERT OR IGNORE INTO `all_answer_right_window_displayed_record_table`(`user_id`,`episode_id`,`keynote_page_id`,`quiz_index`,`timestamp`) VALUES (?,?,?,?,?)";
      }

      // Binds the record's columns to the insert statement.
      @Override
      public void a(f stmt, AllAnswerRightWindowDisplayedRecord value) {
        stmt.a(1, value.getUserId());
        stmt.a(2, value.getEpisodeId());
        stmt.a(3, value.getKeynotePageId());
        stmt.a(4, value.getQuizIndex());
        stmt.a(5, value.getTimestamp());
      }
    };
    this.__deletionAdapterOfAllAnswerRightWindowDisplayedRecord = new m(__db) {
      @Override
      public String a() {
        // The comparison is inclusive, so a row whose timestamp equals the argument is deleted as
        // well.
        return "DELETE FROM all_answer_right_window_displayed_record_table WHERE timestamp <= ?";
      }
    };
  }

  @Override
  public void insert(AllAnswerRightWindowDisplayedRecord record) {
    // Checks that this is not called on the main thread, unless the database allows it.
    __db.f();
    __db.g();
    try {
      __insertionAdapterOfAllAnswerRightWindowDisplayedRecord.a(record);
      // Marks the transaction successful; if the insert throws, the finally block ends the
      // transaction and it rolls back.
      __db.j();
    } finally {
      __db.h();
    }
  }

  @Override
  public void deleteRecordsBefore(long scoreTimestamp) {
    __db.f();
    // Acquires the shared prepared statement, which must be released in the finally block so it
    // can be reused.
    final f stmt = __deletionAdapterOfAllAnswerRightWindowDisplayedRecord.c();
    int _argIndex = 1;
    stmt.a(_argIndex, scoreTimestamp);
    __db.g();
    try {
      // Runs the DELETE; how many rows it removed is not returned to the caller.
      stmt.a();
      __db.j();
    } finally {
      __db.h();
      __deletionAdapterOfAllAnswerRightWindowDisplayedRecord.a(stmt);
    }
  }

  @Override
  public List<AllAnswerRightWindowDisplayedRecord> queryRecords(int userId, int episodeId,
      int keynotePageId, int quizIndex) {
    // Because all four key columns are matched, the list holds at most one record, and it is empty
    // when there is no match.
    final String _sql = "SELECT * FROM all_answer_right_window_displayed_record_table WHERE user_id = ? and episode_id = ? and keynote_page_id = ? and quiz_index = ?";
    final l _statement = l.a(_sql, 4);
    int _argIndex = 1;
    _statement.a(_argIndex, userId);
    _argIndex = 2;
    _statement.a(_argIndex, episodeId);
    _argIndex = 3;
    _statement.a(_argIndex, keynotePageId);
    _argIndex = 4;
    _statement.a(_argIndex, quizIndex);
    __db.f();
    final Cursor _cursor = androidx.room.b.b_2.a(__db, _statement, false);
    try {
      final int _cursorIndexOfUserId = androidx.room.b.a_2.a(_cursor, "user_id");
      final int _cursorIndexOfEpisodeId = androidx.room.b.a_2.a(_cursor, "episode_id");
      final int _cursorIndexOfKeynotePageId = androidx.room.b.a_2.a(_cursor, "keynote_page_id");
      final int _cursorIndexOfQuizIndex = androidx.room.b.a_2.a(_cursor, "quiz_index");
      final int _cursorIndexOfTimestamp = androidx.room.b.a_2.a(_cursor, "timestamp");
      // The list is sized from the row count, so the 0 or 1 rows need no reallocation.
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
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        _item = new AllAnswerRightWindowDisplayedRecord(_tmpUserId,_tmpEpisodeId,_tmpKeynotePageId,_tmpQuizIndex,_tmpTimestamp);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closes the cursor and releases the pooled query statement even when reading a row throws.
      _cursor.close();
      _statement.a();
    }
  }
}
