/*
 * Keeps rows of user id, episode id, round and timestamp in displayed_round_table on top of a Room
 * database. Writes go through a reusable insertion adapter and a shared delete statement, each
 * inside its own transaction. Reads build a pooled query, map each cursor row to a
 * PKDisplayedRound and release the cursor and query in finally.
 */
package com.vallenix.tutor.live.module.teampk.model;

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

public final class DisplayedRoundDaoImpl implements DisplayedRoundDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<PKDisplayedRound> __insertionAdapterOfDisplayedRound;

  private final SharedSQLiteStatement __preparedStmtOfDeleteBefore;

  public DisplayedRoundDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDisplayedRound = new EntityInsertionAdapter<PKDisplayedRound>(__db) {
      @Override
      public String createQuery() {
        // OR IGNORE turns an insert whose (user_id, episode_id, round) key already exists into a
        // silent no-op, so the first timestamp stored for a round is kept.
        return "INSERT OR IGNORE INTO `displayed_round_table`(`user_id`,`episode_id`,`round`,`timestamp`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PKDisplayedRound value) {
        // Placeholders are 1-based and follow the column list order: user, episode, round,
        // timestamp.
        stmt.bindLong(1, value.getUserId());
        stmt.bindLong(2, value.getEpisodeId());
        stmt.bindLong(3, value.getRound());
        stmt.bindLong(4, value.getTimestamp());
      }
    };
    this.__preparedStmtOfDeleteBefore = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The comparison is inclusive: deleteBefore(1000) removes rows stamped 1000 as well as
        // earlier ones.
        final String _query = "DELETE FROM displayed_round_table WHERE timestamp <= ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(PKDisplayedRound round) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDisplayedRound.insert(round);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteBefore(long timestamp) {
    __db.assertNotSuspendingTransaction();
    // The shared statement must be handed back with release, which the finally block does even
    // when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBefore.acquire();
    _stmt.bindLong(1, timestamp);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteBefore.release(_stmt);
    }
  }

  @Override
  public List<PKDisplayedRound> queryRounds(int userId, int episodeId) {
    final String _sql = "SELECT * FROM displayed_round_table WHERE user_id = ? and episode_id = ?";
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
      final int _cursorIndexOfRound = CursorUtil.getColumnIndexOrThrow(_cursor, "round");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      // When no rows match, the loop never runs and an empty list, not null, is returned.
      final List<PKDisplayedRound> _result = new ArrayList<PKDisplayedRound>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PKDisplayedRound _item;
        final int _tmpUserId;
        _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
        final int _tmpEpisodeId;
        _tmpEpisodeId = _cursor.getInt(_cursorIndexOfEpisodeId);
        final int _tmpRound;
        _tmpRound = _cursor.getInt(_cursorIndexOfRound);
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        _item = new PKDisplayedRound(_tmpUserId,_tmpEpisodeId,_tmpRound,_tmpTimestamp);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor and the pooled query are both returned in finally, even if a column lookup
      // throws.
      _cursor.close();
      _statement.release();
    }
  }
}
