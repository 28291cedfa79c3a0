/*
 * Room data access for log headers and their entries. It saves a header with its entries
 * atomically and reads them back grouped by header, in entry-id order. It deletes entries by id or
 * by header, and each delete path ends by removing headers that no entry references any more.
 */
package com.bramenia.android.common.log.persist

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction

@Dao
abstract class LogEntryDao {
    @Insert
    abstract fun insertHeader(headerItem: HeaderItem): Long

    @Insert
    abstract fun insertEntries(entryItem: List<EntryItem>)

    @Query("delete from HeaderTable where rowid not in (select headerId from EntryTable)")
    abstract fun deleteOrphanHeaders()

    @Transaction
    open fun saveHeaderWithEntries(headerItem: HeaderItem, entryItems: List<EntryItem>) {
        // The new header's id is stamped onto every entry before the insert, inside one
        // transaction, so a failure leaves neither saved.
        var headerId = insertHeader(headerItem)
        for (e in entryItems) {
            e.headerId = headerId
        }
        insertEntries(entryItems)
    }

    /**
     * The limit counts entries, not headers, so a header whose entries fall outside it is left
     * out.
     */
    @Query("select EntryTable.headerId as headerId, EntryTable.id as entryId, HeaderTable.data as headerData, EntryTable.data as entryData from HeaderTable join EntryTable on HeaderTable.rowid = EntryTable.headerId order by entryId asc limit :limit")
    abstract fun queryHeaderAndEntries(limit: Int): List<HeaderAndEntry>

    @Transaction
    open fun queryGroupedEntries(limit: Int): List<Pair<HeaderItem, List<EntryItem>>> {
        val reached = queryHeaderAndEntries(limit)
        // LinkedHashMap keeps the headers in the order of their first entry id.
        val linked = LinkedHashMap<Long, MutableList<HeaderAndEntry>>()
        for (item in reached) {
            linked.getOrPut(item.headerId) { mutableListOf() }.add(item)
        }
        return linked.map { (headerId, entries) ->
            val header = entries.first()
            val headerItem = HeaderItem(header.headerData, headerId)
            val entryItems = entries.map { entry ->
                EntryItem(entry.entryData, entry.headerId, entry.entryId)
            }
            headerItem to entryItems
        }
    }

    @Query("delete from EntryTable where id in (:entries)")
    abstract fun deleteEntriesByIds(entries: List<Long>)

    @Query("delete from EntryTable where headerId = :headerId")
    abstract fun deleteEntriesByHeaderId(headerId: Long)

    @Transaction
    open fun deleteEntries(entryIds: List<Long>) {
        // Ids are deleted in groups of 100, so each IN list stays at most that long.
        entryIds.chunked(100) {
            deleteEntriesByIds(it)
        }
        deleteOrphanHeaders()
    }

    @Transaction
    open fun deleteHeaderWithEntries(headerId: Long) {
        deleteEntriesByHeaderId(headerId)
        deleteOrphanHeaders()
    }

    companion object
}
