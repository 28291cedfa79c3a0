package com.bramenia.android.common.log.persist;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.l;
import androidx.room.m;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

/**
 * Room DAO implementation; composite operations from the superclass run inside one transaction
 * each.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CommonLogDaoImpl extends LogEntryDao {
  private final RoomDatabase __db;

  private final androidx.room.c __insertionAdapterOfHeaderItem;

  private final androidx.room.c __insertionAdapterOfEntryItem;

  private final m __preparedStmtOfDeleteOrphanHeaders;

  private final m __preparedStmtOfDeleteEntriesByHeaderId;

  public CommonLogDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfHeaderItem = new androidx.room.c<HeaderItem>(__db) {
      @Override
      public String a() {
        // nullif turns an id of 0 into NULL, so new items get an autoincremented id while nonzero
        // ids replace existing rows.
        return "INSERT OR REPLACE INTO `common_log_header`(`data`,`id`) VALUES (?,nullif(?, 0))";
      }

      @Override
      public void a(androidx.f.a.f stmt, HeaderItem value) {
        // A null blob is bound as NULL, which the NOT NULL column rejects at insert time.
        if (value.getData() == null) {
          stmt.a(1);
        } else {
          stmt.a(1, value.getData());
        }
        stmt.a(2, value.getHeaderId());
      }
    };
    this.__insertionAdapterOfEntryItem = new androidx.room.c<EntryItem>(__db) {
      @Override
      public String a() {
        return "INSERT OR REPLACE INTO `common_log_entry`(`data`,`header_id`,`id`,`timestamp`) VALUES (?,?,nullif(?, 0),?)";
      }

      @Override
      public void a(androidx.f.a.f stmt, EntryItem value) {
        if (value.getData() == null) {
          stmt.a(1);
        } else {
          stmt.a(1, value.getData());
        }
        stmt.a(2, value.getHeaderId());
        stmt.a(3, value.getEntryId());
        stmt.a(4, value.getTimestamp());
      }
    };
    // Deletes headers that no entry references, found by a LEFT JOIN with no matching entry.
    this.__preparedStmtOfDeleteOrphanHeaders = new m(__db) {
      @Override
      public String a() {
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
    this.__preparedStmtOfDeleteEntriesByHeaderId = new m(__db) {
      @Override
      public String a() {
        // Despite the name, this deletes by timestamp: every entry older than the bound value.
        final String _query = "DELETE FROM common_log_entry WHERE timestamp < ?";
        return _query;
      }
    };
  }

  @Override
  public long insertHeader(HeaderItem header) {
    // Checks the database may be used on this thread before starting the write transaction.
    __db.f();
    __db.g();
    try {
      // Returns the row id of the inserted or replaced header.
      long _result = __insertionAdapterOfHeaderItem.b(header);
      __db.j();
      return _result;
    } finally {
      __db.h();
    }
  }

  @Override
  public void insertEntries(List<EntryItem> entries) {
    __db.f();
    __db.g();
    try {
      __insertionAdapterOfEntryItem.a(entries);
      __db.j();
    } finally {
      __db.h();
    }
  }

  @Override
  public void saveHeaderWithEntries(HeaderItem header, List<EntryItem> entries) {
    // Wraps the superclass steps in one transaction so a header never lands without its entries,
    // or the reverse.
    __db.g();
    try {
      super.saveHeaderWithEntries(header, entries);
      __db.j();
    } finally {
      __db.h();
    }
  }

  @Override
  public List<Pair<HeaderItem, List<EntryItem>>> queryGroupedEntries(int count) {
    __db.g();
    try {
      // Reading inside a transaction gives the grouped result a consistent snapshot.
      List<Pair<HeaderItem, List<EntryItem>>> _result = super.queryGroupedEntries(count);
      __db.j();
      return _result;
    } finally {
      __db.h();
    }
  }

  @Override
  public void deleteEntries(List<Long> entryIds) {
    __db.g();
    try {
      super.deleteEntries(entryIds);
      __db.j();
    } finally {
      __db.h();
    }
  }

  @Override
  public void deleteHeaderWithEntries(long headerId) {
    __db.g();
    try {
      super.deleteHeaderWithEntries(headerId);
      __db.j();
    } finally {
      __db.h();
    }
  }

  @Override
  public void deleteOrphanHeaders() {
    __db.f();
    final androidx.f.a.f _stmt = __preparedStmtOfDeleteOrphanHeaders.c();
    __db.g();
    try {
      _stmt.a();
      __db.j();
    } finally {
      __db.h();
      __preparedStmtOfDeleteOrphanHeaders.a(_stmt);
    }
  }

  @Override
  public void deleteEntriesByHeaderId(long headerId) {
    __db.f();
    final androidx.f.a.f _stmt = __preparedStmtOfDeleteEntriesByHeaderId.c();
    int _argIndex = 1;
    // The headerId argument is bound as the timestamp cutoff of the statement above.
    _stmt.a(_argIndex, headerId);
    __db.g();
    try {
      _stmt.a();
      __db.j();
    } finally {
      __db.h();
      __preparedStmtOfDeleteEntriesByHeaderId.a(_stmt);
    }
  }

  @Override
  public List<HeaderAndEntry> queryHeaderAndEntries(int count) {
    // Inner join skips entries whose header is missing; without ORDER BY, which rows fill the
    // limit is not fixed.
    final String _sql = "\n"
            + "        SELECT entry.header_id as headerId, entry.id as entryId,\n"
            + "            header.data as headerData, entry.data as entryData\n"
            + "            FROM common_log_entry as entry\n"
            + "                INNER JOIN common_log_header as header ON entry.header_id = header.id\n"
            + "            LIMIT ?\n"
            + "    ";
    final l _statement = l.a(_sql, 1);
    int _argIndex = 1;
    _statement.a(_argIndex, count);
    __db.f();
    final Cursor _cursor = androidx.room.b.b_2.a(__db, _statement, false);
    try {
      final int _cursorIndexOfHeaderId = androidx.room.b.a_2.a(_cursor, "headerId");
      final int _cursorIndexOfEntryId = androidx.room.b.a_2.a(_cursor, "entryId");
      final int _cursorIndexOfHeaderData = androidx.room.b.a_2.a(_cursor, "headerData");
      final int _cursorIndexOfEntryData = androidx.room.b.a_2.a(_cursor, "entryData");
      // Capacity comes from the row count, at most count rows.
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
      // Releases the query statement after the cursor is closed.
      _statement.a();
    }
  }

  @Override
  public void deleteEntriesByIds(List<Long> entryIds) {
    __db.f();
    // Builds one placeholder per id, so an empty list produces "IN ()".
    StringBuilder _stringBuilder = androidx.room.b.c.a();
    _stringBuilder.append("DELETE FROM common_log_entry WHERE id IN (");
    final int _inputSize = entryIds.size();
    androidx.room.b.c.a(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final androidx.f.a.f _stmt = __db.a(_sql);
    int _argIndex = 1;
    for (Long _item : entryIds) {
      // A null id binds NULL, which never matches any row.
      if (_item == null) {
        _stmt.a(_argIndex);
      } else {
        _stmt.a(_argIndex, _item.longValue());
      }
      _argIndex ++;
    }
    __db.g();
    try {
      _stmt.a();
      __db.j();
    } finally {
      __db.h();
    }
  }
}
