/*
 * Room-backed EntryStore that keeps header records and the entry records following them.
 * saveEntries splits a payload into header groups and inserts each group through the DAO.
 * loadEntries reads grouped rows back and packs them into one byte array under a byte limit, with
 * the ids of the entries packed. If the database cannot be built, every method returns false or an
 * empty result without touching it. All database work runs on Dispatchers.IO, and SQLException
 * becomes a false or empty result.
 */
package com.bramenia.android.carp.persist

import android.content.Context
import android.database.SQLException

import androidx.room.Room

import com.google.protobuf.CodedOutputStream
import com.google.protobuf.InvalidProtocolBufferException
import com.bramenia.android.carp.codec.split
import com.bramenia.android.carp.codec.CarpLog
import com.bramenia.android.carp.data.DataType
import com.bramenia.android.carp.dispatcher.EntryStore

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CarpRepository(context: Context, isOnline: Boolean) : EntryStore {
    /**
     * Assigned only when the build succeeds; otherwise enabled is false and every method returns
     * before reading it.
     */
    private lateinit var database: CarpDatabase
    private var enabled: Boolean = true

    init {
        // Online and offline use separate database files, the offline one named with an _InHouse
        // suffix.
        val name = if (isOnline) DB_NAME else "${DB_NAME}_InHouse"
        try {
            database = Room.databaseBuilder(
                context,
                CarpDatabase::class.java,
                name
            ).build()
        } catch (e: SQLException) {
            // Persistence is switched off rather than failing construction.
            CarpLog.logError("Database init failed, disable data persisting.")
            enabled = false
        }
    }

    override suspend fun saveEntries(payload: ByteArray): Boolean {
        if (!enabled) return false
        return withContext(Dispatchers.IO) {
            try {
                // Each group is inserted in its own DAO call, so a failure partway leaves earlier
                // groups stored while false is returned.
                parseEntries(payload).forEach { (header, entries) ->
                    database.entryDao().insertHeaderWithEntries(header, entries)
                }

                true
            } catch (e: SQLException) {
                // Ignore
                false
            } catch (e: InvalidProtocolBufferException) {
                // Ignore
                false
            }
        }
    }

    /**
     * The id list names exactly the entries whose bytes are in the returned array, which is the
     * form deleteEntries takes.
     */
    override suspend fun loadEntries(rowLimit: Int, maxBytes: Int): Pair<ByteArray?, List<Long>> {
        if (!enabled) return null to emptyList()
        return withContext(Dispatchers.IO) {
            try {
                // rowLimit caps the rows read; maxBytes then caps the bytes packed from them.
                val grouped = database.entryDao().loadGrouped(rowLimit)
                buildBatch(grouped, maxBytes)
            } catch (e: SQLException) {
                CarpLog.logError("Query carp database entries failed.")
                null to emptyList()
            }
        }
    }

    override suspend fun deleteEntries(entryIds: List<Long>): Boolean {
        if (!enabled) return false
        return withContext(Dispatchers.IO) {
            try {
                database.entryDao().deleteEntries(entryIds)
                true
            } catch (e: SQLException) {
                false
            }
        }
    }

    /**
     * Removes old entries through the DAO, which then also calls deleteOrphans.
     */
    override suspend fun deleteOlderThan(timestamp: Long): Boolean {
        if (!enabled) return false
        return withContext(Dispatchers.IO) {
            try {
                database.entryDao().deleteOlderThan(timestamp)
                true
            } catch (e: SQLException) {
                false
            }
        }
    }

    /**
     * Each HEADER record opens a new group and ENTRY records join the latest one, so H1 E E H2 E
     * gives (H1, two entries) and (H2, one entry). Entries before the first header are dropped,
     * other types are ignored, and a header with no entries still forms a group.
     */
    private fun parseEntries(bytes: ByteArray): List<Pair<HeaderItem, List<EntryItem>>> {
        val allEntries = mutableListOf<Pair<HeaderItem, List<EntryItem>>>()
        var currentHeader: HeaderItem? = null
        var currentEntries = mutableListOf<EntryItem>()

        bytes.split().forEach { (type, data) ->
            when (type) {
                DataType.HEADER -> {
                    // The previous header's group is finished before the new one starts.
                    if (currentHeader != null) {
                        allEntries.add(currentHeader!! to currentEntries)
                    }
                    currentHeader = HeaderItem(data)
                    currentEntries = mutableListOf()
                }
                DataType.ENTRY -> {
                    currentEntries.add(EntryItem(data))
                }
                else -> {
                    // ignore
                }
            }
        }

        // The last group has no following header to close it, so it is added here.
        if (currentHeader != null) {
            allEntries.add(currentHeader!! to currentEntries)
        }

        return allEntries
    }

    /**
     * Groups are packed in order, and packing stops at the first header or entry that does not
     * fit, so later groups wait for a later batch. Only entry ids are returned; header ids are
     * not.
     */
    private fun buildBatch(
        entries: List<Pair<HeaderItem, List<EntryItem>>>,
        maxBytes: Int
    ): Pair<ByteArray?, List<Long>> {
        if (entries.isEmpty()) return null to emptyList<Long>()

        var totalBytes = 0
        val retained = mutableListOf<Long>()
        val bytesToWriteList = mutableListOf<ByteArray>()

        loop@ for ((header, items) in entries) {
            // A header with no entries is never written.
            if (items.isEmpty()) continue
            val headerBytes = header.data.size
            val firstItemBytes = items.first().data.size
            // A header is written only together with its first entry, so the batch never holds a
            // bare header. E.g. limit 100, used 90, header 8 and entry 5 gives 103, so the batch
            // stops here. The first group is always taken, so one larger than the limit is still
            // sent and removed instead of stalling every later batch.
            if (bytesToWriteList.isNotEmpty() &&
                totalBytes + headerBytes + firstItemBytes > maxBytes) break@loop
            bytesToWriteList += header.data
            bytesToWriteList += items.first().data
            totalBytes += headerBytes + firstItemBytes
            retained += items.first().id
            // One entry that does not fit ends the whole batch, not just this group: limit 100,
            // used 96, entry 5 gives 101 and stops.
            for (entry in items.drop(1)) {
                val delta = entry.data.size
                if (totalBytes + delta > maxBytes) break@loop
                bytesToWriteList += entry.data
                retained += entry.id
                totalBytes += delta
            }
        }

        // The array is sized to the exact sum of the packed parts, so the raw writes fill it
        // completely. If every group was empty, an empty array with no ids is returned, not null.
        val payload = ByteArray(totalBytes)
        val output = CodedOutputStream.newInstance(payload)
        bytesToWriteList.forEach { output.writeRawBytes(it) }
        output.flush()

        return payload to retained
    }

    companion object {
        private const val DB_NAME = "CarpDatabase"
    }
}
