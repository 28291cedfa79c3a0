package com.vallenix.tutor.live.module.teampk.model;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.l;
import androidx.room.m;

import java.util.ArrayList;
import java.util.List;

public final class DisplayedRoundDaoImpl implements DisplayedRoundDao {
  private final RoomDatabase __db;

  private final androidx.room.c __insertionAdapterOfDisplayedRound;

  private final m __preparedStmtOfDeleteBefore;

  public DisplayedRoundDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDisplayedRound = new androidx.room.c<DisplayedRound>(__db) {
      @Override
      public String a() {
        // A duplicate key is silently ignored, so the first timestamp stored for a round is kept.
        return "INSERT OR IGNORE INTO `displayed_round_table`(`user_id`,`episode_id`,`round`,`timestamp`) VALUES (?,?,?,?)";
      }

      @Override
      public void a(androidx.f.a.f stmt, DisplayedRound value) {
        stmt.a(1, value.getUserId());
        stmt.a(2, value.getEpisodeId());
        stmt.a(3, value.getRound());
        stmt.a(4, value.getTimestamp());
      }
    };
    this.__preparedStmtOfDeleteBefore = new m(__db) {
      @Override
      public String a() {
        final String _query = "DELETE FROM displayed_round_table WHERE timestamp <= ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(DisplayedRound round) {
    // The open and thread check comes first; the insert runs in a transaction that is ended in
    // finally and committed only on success.
    __db.f();
    __db.g();
    try {
      __insertionAdapterOfDisplayedRound.a(round);
      __db.j();
    } finally {
      __db.h();
    }
  }

  @Override
  public void deleteBefore(long timestamp) {
    __db.f();
    // The shared prepared statement is borrowed and always released in finally so it can be
    // reused.
    final androidx.f.a.f _stmt = __preparedStmtOfDeleteBefore.c();
    // The bound is inclusive: rows with timestamp equal to the argument are deleted too.
    _stmt.a(1, timestamp);
    __db.g();
    try {
      _stmt.a();
      __db.j();
    } finally {
      __db.h();
      __preparedStmtOfDeleteBefore.a(_stmt);
    }
  }

  @Override
  public List<DisplayedRound> queryRounds(int userId, int episodeId) {
    final String _sql = "SELECT * FROM displayed_round_table WHERE user_id = ? and episode_id = ?";
    final l _statement = l.a(_sql, 2);
    int _argIndex = 1;
    _statement.a(_argIndex, userId);
    _argIndex = 2;
    _statement.a(_argIndex, episodeId);
    __db.f();
    final Cursor _cursor = androidx.room.b.b_2.a(__db, _statement, false);
    try {
      final int _cursorIndexOfUserId = androidx.room.b.a_2.a(_cursor, "user_id");
      final int _cursorIndexOfEpisodeId = androidx.room.b.a_2.a(_cursor, "episode_id");
      final int _cursorIndexOfRound = androidx.room.b.a_2.a(_cursor, "round");
      final int _cursorIndexOfTimestamp = androidx.room.b.a_2.a(_cursor, "timestamp");
      // Returns an empty list, never null, when nothing matches.
      final List<DisplayedRound> _result = new ArrayList<DisplayedRound>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DisplayedRound _item;
        final int _tmpUserId;
        _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
        final int _tmpEpisodeId;
        _tmpEpisodeId = _cursor.getInt(_cursorIndexOfEpisodeId);
        final int _tmpRound;
        _tmpRound = _cursor.getInt(_cursorIndexOfRound);
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        _item = new DisplayedRound(_tmpUserId,_tmpEpisodeId,_tmpRound,_tmpTimestamp);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Releases the query's bound arguments after the cursor is closed.
      _statement.a();
    }
  }
}
