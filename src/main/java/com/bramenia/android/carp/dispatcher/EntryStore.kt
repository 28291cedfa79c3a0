/*
 * Suspending store for payload bytes: save, load a size-capped batch with its entry ids, delete by
 * id or age.
 */
package com.bramenia.android.carp.dispatcher

interface EntryStore {
    suspend fun saveEntries(payload: ByteArray): Boolean
    suspend fun loadEntries(rowLimit: Int, maxBytes: Int): Pair<ByteArray?, List<Long>>
    suspend fun deleteEntries(entryIds: List<Long>): Boolean
    suspend fun deleteOlderThan(timestamp: Long): Boolean
}
