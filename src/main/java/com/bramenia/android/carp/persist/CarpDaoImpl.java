/*
 * Runs the entry store's SQL through Room against two tables, carp_header and carp_entry, where
 * each entry points to its header through header_id. Plain inserts and deletes run one statement
 * inside a transaction. The composite operations inherited from EntryDao (insertHeaderWithEntries,
 * loadGrouped, deleteEntries, deleteOlderThan) are each wrapped in a single transaction, so all
 * the work they do commits or rolls back together. The fixed delete statements are compiled once,
 * acquired for each call and released afterwards, while the id-list delete and the row query are
 * built per call.
 */
package com.bramenia.android.carp.persist;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CarpDaoImpl extends EntryDao {
  // Shared by every adapter and statement; all transactions here begin and end on it.
  private final RoomDatabase database;

  // Writes HeaderItem rows; used by insertHeader.
  private final EntityInsertionAdapter headerInsertionAdapter;

  private final EntityInsertionAdapter entryInsertionAdapter;

  // Removes headers that no entry references; run by deleteOrphans.
  private final SharedSQLiteStatement deleteOrphanHeadersStatement;

  private final SharedSQLiteStatement deleteOldEntriesStatement;

  public CarpDaoImpl(RoomDatabase database) {
    this.database = database;
    this.headerInsertionAdapter = new EntityInsertionAdapter<HeaderItem>(database) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so SQLite assigns the next autoincrement id. A
        // nonzero id such as 7 replaces the existing row 7 because of OR REPLACE.
        return "INSERT OR REPLACE INTO `carp_header`(`data`,`id`) VALUES (?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HeaderItem value) {
        if (value.getData() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindBlob(1, value.getData());
        }
        stmt.bindLong(2, value.getId());
      }
    };
    this.entryInsertionAdapter = new EntityInsertionAdapter<EntryItem>(database) {
      @Override
      public String createQuery() {
        // Same id rule as headers; header_id and timestamp are bound as given.
        return "INSERT OR REPLACE INTO `carp_entry`(`data`,`header_id`,`id`,`timestamp`) VALUES (?,?,nullif(?, 0),?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EntryItem value) {
        if (value.getData() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindBlob(1, value.getData());
        }
        stmt.bindLong(2, value.getHeaderId());
        stmt.bindLong(3, value.getId());
        stmt.bindLong(4, value.getTimestamp());
      }
    };
    this.deleteOrphanHeadersStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final StringBuilder _stringBuilder = new StringBuilder();
        _stringBuilder.append("\n");
        _stringBuilder.append("        DELETE FROM carp_header WHERE id IN\n");
        _stringBuilder.append("            (SELECT headerId FROM\n");
        // The LEFT JOIN yields a NULL entryId only for a header with no matching entry. For
        // example, header 3 with no entries gives (3, NULL) and is deleted, while header 4 with
        // two entries survives.
        _stringBuilder.append("                (SELECT carp_header.id as headerId, carp_entry.id as entryId\n");
        _stringBuilder.append("                    FROM carp_header LEFT JOIN carp_entry ON carp_header.id = carp_entry.header_id\n");
        _stringBuilder.append("                    WHERE entryId IS NULL))\n");
        _stringBuilder.append("    ");
        return _stringBuilder.toString();
      }
    };
    this.deleteOldEntriesStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final StringBuilder _stringBuilder = new StringBuilder();
        // Strictly older: an entry whose timestamp equals the argument is kept.
        _stringBuilder.append("DELETE FROM carp_entry WHERE timestamp < ?");
        return _stringBuilder.toString();
      }
    };
  }

  @Override
  public long insertHeader(HeaderItem item) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Returns the row id SQLite assigned, which is the new id when the item's id was 0.
      long _result = headerInsertionAdapter.insertAndReturnId(item);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void insertEntries(List<EntryItem> items) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Every item is inserted inside the same transaction, so a failure part way leaves none of
      // the batch stored.
      entryInsertionAdapter.insert(items);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void insertHeaderWithEntries(HeaderItem header, List<EntryItem> items) {
    database.beginTransaction();
    try {
      // The EntryDao logic runs inside this transaction, so its work commits only if it returns
      // without throwing.
      super.insertHeaderWithEntries(header, items);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public List<Pair<HeaderItem, List<EntryItem>>> loadGrouped(int count) {
    database.beginTransaction();
    try {
      List<Pair<HeaderItem, List<EntryItem>>> _result = super.loadGrouped(count);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void deleteEntries(List<Long> entryIdList) {
    database.beginTransaction();
    try {
      super.deleteEntries(entryIdList);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void deleteOlderThan(long timestamp) {
    database.beginTransaction();
    try {
      super.deleteOlderThan(timestamp);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void deleteOrphans() {
    database.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released after endTransaction in the
    // finally block, so it goes back for reuse even when the delete throws.
    SupportSQLiteStatement _stmt = deleteOrphanHeadersStatement.acquire();
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteOrphanHeadersStatement.release(_stmt);
    }
  }

  @Override
  public void deleteEntriesOlderThan(long timestamp) {
    database.assertNotSuspendingTransaction();
    SupportSQLiteStatement _stmt = deleteOldEntriesStatement.acquire();
    // Binds the cutoff to the single placeholder; each call binds it afresh on the acquired
    // statement.
    _stmt.bindLong(1, timestamp);
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteOldEntriesStatement.release(_stmt);
    }
  }

  @Override
  public List<HeaderAndEntry> queryRows(int limit) {
    // The inner join drops entries whose header row does not exist. With no ORDER BY, the rows
    // come in SQLite's scan order, and a negative limit means no limit in SQLite.
    final String _sql = "\n        SELECT entry.header_id as headerId, entry.id as entryId, header.data as headerData, entry.data as entryData\n            FROM carp_entry as entry INNER JOIN carp_header as header ON entry.header_id = header.id\n            LIMIT ?\n    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, limit);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false);
    try {
      final int _cursorIndexOfHeaderId = CursorUtil.getColumnIndexOrThrow(_cursor, "headerId");
      final int _cursorIndexOfEntryId = CursorUtil.getColumnIndexOrThrow(_cursor, "entryId");
      final int _cursorIndexOfHeaderData = CursorUtil.getColumnIndexOrThrow(_cursor, "headerData");
      final int _cursorIndexOfEntryData = CursorUtil.getColumnIndexOrThrow(_cursor, "entryData");
      // Sized from the cursor count so the list does not grow while it is filled.
      final List<HeaderAndEntry> _result = new ArrayList<HeaderAndEntry>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final HeaderAndEntry _item;
        final long _tmpHeaderId;
        _tmpHeaderId = _cursor.getLong(_cursorIndexOfHeaderId);
        final long _tmpEntryId;
        _tmpEntryId = _cursor.getLong(_cursorIndexOfEntryId);
        final byte[] _tmpHeaderData;
        _tmpHeaderData = _cursor.getBlob(_cursorIndexOfHeaderData);
        final byte[] _tmpEntryData;
        _tmpEntryData = _cursor.getBlob(_cursorIndexOfEntryData);
        // Each row becomes one HeaderAndEntry, so a header shared by several entries appears once
        // per entry, with its data repeated.
        _item = new HeaderAndEntry(_tmpHeaderId,_tmpEntryId,_tmpHeaderData,_tmpEntryData);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteEntriesByIds(List<Long> entryIds) {
    database.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM carp_entry WHERE id IN (");
    final int _inputSize = entryIds.size();
    // Writes one placeholder per id, e.g. three ids give IN (?,?,?). The statement is compiled per
    // call because this count varies.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    SupportSQLiteStatement _stmt = database.compileStatement(_sql);
    int _argIndex = 1;
    for (Long _item : entryIds) {
      if (_item == null) {
        // A null id is bound as NULL, which matches no row because a comparison with NULL is never
        // true.
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }
}
