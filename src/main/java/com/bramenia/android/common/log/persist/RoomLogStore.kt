/*
 * Persists log byte streams in a Room database and hands them back as size-limited batches. insert
 * splits incoming bytes into header and entry records and saves each header with the entries that
 * follow it. readBatch reads grouped rows in ascending entry id, joins their raw bytes into one
 * array and returns the entry ids it covers, which deleteByIds accepts. If building the database
 * fails, enabled turns false and every operation returns false or an empty result; all database
 * work runs on the IO dispatcher.
 */
package com.bramenia.android.common.log.persist

import android.content.Context
import android.database.SQLException
import androidx.room.Room
import com.google.protobuf.CodedOutputStream
import com.google.protobuf.InvalidProtocolBufferException
import com.bramenia.android.common.log.dispatch.LogStorage
import com.bramenia.android.common.log.model.DataType
import com.bramenia.android.common.log.util.CommonLogger
import com.bramenia.android.common.log.util.splitAsCommonLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RoomLogStore(context: Context, isOnline: Boolean): LogStorage {

    /**
     * Left uninitialized when building fails; every use is guarded by enabled.
     */
    private lateinit var database: CommonLogDatabase
    private var enabled = true

    init {
        val name = if (isOnline) {
            "CommonLogV2Database"
        } else {
            "CommonLogV2Database_InHouse"
        }
        try {
            database = Room.databaseBuilder(
                context, CommonLogDatabase::class.java, name,
            ).build()
        } catch (e: SQLException) {
            // Only SQLException is caught here, and the store then stays disabled for its
            // lifetime.
            CommonLogger.logError("Database init failed, disable data persisting.")
            enabled = false
        }

    }
    override suspend fun insert(bytes: ByteArray): Boolean {
        if (!enabled) return false
        return withContext(Dispatchers.IO) {
            try {

                // Each block is its own transaction, so if a later block fails, earlier ones stay
                // saved while false is returned.
                parseBlocksOf(bytes).forEach { (header, entries) ->
                    database.logDao().saveHeaderWithEntries(header, entries)
                }
                true
            } catch (e: InvalidProtocolBufferException) {
                false
            } catch (e: SQLException) {
                false
            }
        }
    }

    override suspend fun readBatch(limit: Int, maxBytes: Int): Pair<ByteArray?, List<Long>> {
        if (!enabled) return null to listOf()
        return withContext(Dispatchers.IO) {
            try {
                // limit caps the number of entries read, and maxBytes then trims that set further.
                buildBatch(database.logDao().queryGroupedEntries(limit), maxBytes)
            } catch (e: SQLException) {
                CommonLogger.logError("Query database entries failed.")
                null to listOf()
            }
        }
    }

    override suspend fun deleteByIds(entryIds: List<Long>): Boolean {
        if (!enabled) return false
        return withContext(Dispatchers.IO) {
            try {
                // Orphaned headers are removed in the same transaction.
                database.logDao().deleteEntries(entryIds)
                true
            } catch (e: SQLException) {
                false
            }
        }
    }

    override suspend fun deleteUpTo(headerId: Long): Boolean {
        if (!enabled) return false
        return withContext(Dispatchers.IO) {
            try {
                // Deletes every entry of this one header, then any header left without entries.
                database.logDao().deleteHeaderWithEntries(headerId)
                true
            } catch (e: SQLException) {
                false
            }
        }
    }

    /**
     * Groups split records into blocks: each HEADER starts a new block, and the ENTRY records
     * after it join that block. Entries before the first header are dropped, and a header with no
     * entries still forms a block. For example, H1 E E H2 gives two blocks, with two and zero
     * entries.
     */
    private fun parseBlocksOf(bytes: ByteArray): List<Pair<HeaderItem, List<EntryItem>>> {
        val blocks = mutableListOf<Pair<HeaderItem, List<EntryItem>>>()
        var header: HeaderItem? = null
        var entries: MutableList<EntryItem> = mutableListOf()
        splitAsCommonLog(bytes).forEach { (type, data) ->
            when (type) {
                DataType.HEADER -> {
                    header?.let { blocks.add(it to entries) }
                    header = HeaderItem(data)
                    entries = mutableListOf()
                }

                DataType.ENTRY -> {
                    entries.add(EntryItem(data))
                }

                else -> {
                    // ignored
                }
            }
        }
        // Adds the last header's block, which no following header closed.
        header?.let {
            blocks.add(it to entries)
        }
        return blocks
    }

    private fun buildBatch(
        data: List<Pair<HeaderItem, List<EntryItem>>>,
        maxBytes: Int,
    ): Pair<ByteArray?, List<Long>> {
        if (data.isEmpty()) return null to listOf()
        val output = ArrayList<ByteArray>()
        var size = 0
        val ids = ArrayList<Long>()
        outer@ for ((headerItem, entries) in data) {
            if (entries.isEmpty()) continue
            val headerSize = headerItem.data.size
            val firstEntrySize = entries.first().data.size
            // Header and its first entry are taken together or not at all, e.g. size 90, header 8,
            // entry 5, maxBytes 100 stops here. The first group is always taken, so one larger than
            // maxBytes is still sent and removed instead of stalling every later batch.
            if (output.isNotEmpty() && size + headerSize + firstEntrySize > maxBytes) break
            output.add(headerItem.data)
            output.add(entries.first().data)
            size += headerSize + firstEntrySize
            // Only entry ids are collected; the header bytes are written again before the group's
            // first entry in every batch.
            ids.add(entries.first().id)
            for (entry in entries.drop(1)) {
                // once an entry no longer fits, the whole batch stops here
                if (size + entry.data.size > maxBytes) break@outer
                output.add(entry.data)
                ids.add(entry.id)
                size += entry.data.size
            }
        }
        // size equals the total length of output, so the array is filled exactly.
        val bytes = ByteArray(size)
        val stream = CodedOutputStream.newInstance(bytes)
        for (b in output) {
            // Raw bytes are written without length prefixes, so the result is the stored records
            // concatenated in order.
            stream.writeRawBytes(b)
        }
        stream.flush()
        return bytes to ids
    }

    companion object
}
