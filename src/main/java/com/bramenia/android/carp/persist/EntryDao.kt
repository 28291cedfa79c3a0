/*
 * Abstract DAO whose row-level queries are left abstract and combined by its open methods.
 * Inserting writes the header first and stamps its id on each entry before inserting the entries.
 * Loading groups joined rows by header id into header-with-entries pairs. Deleting removes entries
 * by id in chunks of 100, or by age, and then always calls deleteOrphans.
 */
package com.bramenia.android.carp.persist

abstract class EntryDao {
    abstract fun queryRows(limit: Int): List<HeaderAndEntry>

    open fun insertHeaderWithEntries(
        headerItem: HeaderItem,
        entryItems: List<EntryItem>
    ) {
        // The header must be inserted first, because its returned id is what links the entries to
        // it.
        val headerId = insertHeader(headerItem)
        entryItems.onEach { it.headerId = headerId }
        insertEntries(entryItems)
    }

    abstract fun insertHeader(headerItem: HeaderItem): Long

    abstract fun insertEntries(entries: List<EntryItem>)

    abstract fun deleteEntriesOlderThan(timestamp: Long)

    open fun loadGrouped(rowLimit: Int): List<Pair<HeaderItem, List<EntryItem>>> {
        val groupedResult = mutableMapOf<Long, MutableList<HeaderAndEntry>>()

        // mutableMapOf keeps insertion order, so groups appear in the order their first row
        // arrived. Because rowLimit counts rows, the last group may be cut short.
        queryRows(rowLimit).forEach {
            groupedResult.getOrPut(it.headerId) { mutableListOf() }.add(it)
        }

        return groupedResult.map { entry ->
            val headerId = entry.key
            val rows = entry.value
            // Every row in a group has the same header id, so the first row supplies the header
            // bytes.
            val header = HeaderItem(data = rows.first().headerData, id = headerId)
            val entries = rows.map { EntryItem(headerId = it.headerId, id = it.entryId, data = it.entryData) }
            header to entries
        }
    }

    abstract fun deleteEntriesByIds(entryId: List<Long>)

    abstract fun deleteOrphans()

    open fun deleteEntries(entryIds: List<Long>) {
        // 250 ids give three calls of 100, 100 and 50; an empty list makes none, but deleteOrphans
        // still runs.
        entryIds.chunked(deleteBatchCount).forEach { chunk ->
            deleteEntriesByIds(chunk)
        }
        deleteOrphans()
    }

    open fun deleteOlderThan(timestamp: Long) {
        deleteEntriesOlderThan(timestamp)
        deleteOrphans()
    }

    companion object {
        private const val deleteBatchCount = 100
    }
}
