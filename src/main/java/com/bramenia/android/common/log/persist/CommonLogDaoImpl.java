/*
 * Implements LogEntryDao on a RoomDatabase over two tables. common_log_header rows carry a data
 * blob, and common_log_entry rows carry a blob, a timestamp and the header_id of their header.
 * Single-statement operations bind values into prepared SQL and run it in their own transaction.
 * The composite operations run the superclass logic inside one outer transaction so its steps
 * commit or roll back together. Reads join entries to their headers, and cleanup removes entries
 * by id or age and removes headers left without entries.
 */
package com.bramenia.android.common.log.persist;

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
public final class CommonLogDaoImpl extends LogEntryDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<HeaderItem> __insertionAdapterOfHeaderItem;

  private final EntityInsertionAdapter<EntryItem> __insertionAdapterOfEntryItem;

  private final SharedSQLiteStatement __preparedStmtOfDeleteOrphanHeaders;

  private final SharedSQLiteStatement __preparedStmtOfDeleteEntriesByHeaderId;

  public CommonLogDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfHeaderItem = new EntityInsertionAdapter<HeaderItem>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL so SQLite assigns a fresh autoincrement id, while a
        // non-zero id makes OR REPLACE overwrite the row with that id. For example, id 0 inserts a
        // new row and returns its new id, and id 7 replaces row 7.
        return "INSERT OR REPLACE INTO `common_log_header`(`data`,`id`) VALUES (?,nullif(?, 0))";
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
    this.__insertionAdapterOfEntryItem = new EntityInsertionAdapter<EntryItem>(__db) {
      @Override
      public String createQuery() {
        // The column order fixes the bind indexes below: 1 is data, 2 is header_id, 3 is id (where
        // 0 means auto) and 4 is timestamp.
        return "INSERT OR REPLACE INTO `common_log_entry`(`data`,`header_id`,`id`,`timestamp`) VALUES (?,?,nullif(?, 0),?)";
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
    this.__preparedStmtOfDeleteOrphanHeaders = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The LEFT JOIN keeps every header and gives entryId NULL when no entry references it, and
        // those header ids are deleted. For example, with headers 1 and 2 and entries only under
        // 1, header 2 is removed.
        final String _query = "\n"
                + "        DELETE FROM common_log_header WHERE id IN\n"
                + "            (SELECT headerId FROM\n"
                + "                (SELECT header.id as headerId, entry.id as entryId\n"
                + "                    FROM common_log_header as header\n"
                + "                        LEFT JOIN common_log_entry as entry ON header.id = entry.header_id\n"
                + "                    WHERE entryId IS NULL))\n"
                + "    ";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteEntriesByHeaderId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes by age: the bound value acts as a cutoff, and every entry with a smaller
        // timestamp is removed whatever its header.
        final String _query = "DELETE FROM common_log_entry WHERE timestamp < ?";
        return _query;
      }
    };
  }

  @Override
  public long insertHeader(HeaderItem header) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // insertAndReturnId yields the SQLite rowid, which the INTEGER PRIMARY KEY id column
      // aliases, so a new header's id is known for linking entries.
      long _result = __insertionAdapterOfHeaderItem.insertAndReturnId(header);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertEntries(List<EntryItem> entries) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfEntryItem.insert(entries);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void saveHeaderWithEntries(HeaderItem header, List<EntryItem> entries) {
    // The outer transaction makes the superclass steps one unit. Nested transactions they open
    // join it, and an exception skips setTransactionSuccessful so all of the work rolls back.
    __db.beginTransaction();
    try {
      super.saveHeaderWithEntries(header, entries);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Pair<HeaderItem, List<EntryItem>>> queryGroupedEntries(int count) {
    __db.beginTransaction();
    try {
      // Reading inside a transaction makes the grouped result come from one consistent state of
      // both tables.
      List<Pair<HeaderItem, List<EntryItem>>> _result = super.queryGroupedEntries(count);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteEntries(List<Long> entryIds) {
    __db.beginTransaction();
    try {
      super.deleteEntries(entryIds);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteHeaderWithEntries(long headerId) {
    __db.beginTransaction();
    try {
      super.deleteHeaderWithEntries(headerId);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteOrphanHeaders() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is compiled once and reused. It must be released in finally, after the
    // transaction ends, so a later call can acquire it again.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOrphanHeaders.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteOrphanHeaders.release(_stmt);
    }
  }

  @Override
  public void deleteEntriesByHeaderId(long headerId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteEntriesByHeaderId.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, headerId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteEntriesByHeaderId.release(_stmt);
    }
  }

  @Override
  public List<HeaderAndEntry> queryHeaderAndEntries(int count) {
    // The inner join drops entries whose header row is gone. With no ORDER BY, SQLite decides
    // which rows fill the LIMIT, and a negative count means no limit.
    final String _sql = "\n"
            + "        SELECT entry.header_id as headerId, entry.id as entryId,\n"
            + "            header.data as headerData, entry.data as entryData\n"
            + "            FROM common_log_entry as entry\n"
            + "                INNER JOIN common_log_header as header ON entry.header_id = header.id\n"
            + "            LIMIT ?\n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, count);
    __db.assertNotSuspendingTransaction();
    // Each row yields one HeaderAndEntry, so a header's data repeats once per entry. The cursor
    // and pooled query are released in finally even if a column lookup throws.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfHeaderId = CursorUtil.getColumnIndexOrThrow(_cursor, "headerId");
      final int _cursorIndexOfEntryId = CursorUtil.getColumnIndexOrThrow(_cursor, "entryId");
      final int _cursorIndexOfHeaderData = CursorUtil.getColumnIndexOrThrow(_cursor, "headerData");
      final int _cursorIndexOfEntryData = CursorUtil.getColumnIndexOrThrow(_cursor, "entryData");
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
    __db.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM common_log_entry WHERE id IN (");
    final int _inputSize = entryIds.size();
    // Adds one placeholder per id, so three ids build IN (?,?,?), and the values are then bound in
    // list order starting at index 1.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (Long _item : entryIds) {
      if (_item == null) {
        // A null id binds NULL, which matches no row under IN.
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item.longValue());
      }
      _argIndex ++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
