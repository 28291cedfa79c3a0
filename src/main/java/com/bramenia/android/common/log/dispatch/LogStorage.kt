/*
 * The contract for the store of failed uploads: insert keeps a payload, readBatch gives payloads
 * back with their entry ids, and those ids let the caller delete exactly the entries it read.
 */
package com.bramenia.android.common.log.dispatch

/**
 * Keeps payloads whose upload failed, for a later retry in batches.
 */
interface LogStorage {
    suspend fun insert(bytes: ByteArray): Boolean

    /**
     * Returns at most [limit] entries, no more than [maxBytes] in all, encoded as one payload, with
     * the ids of the entries it holds; a null payload means nothing was read.
     */
    suspend fun readBatch(limit: Int, maxBytes: Int): Pair<ByteArray?, List<Long>>

    suspend fun deleteByIds(entryIds: List<Long>): Boolean

    /**
     * Deletes the headers up to [headerId] with their entries.
     */
    suspend fun deleteUpTo(headerId: Long): Boolean
}
