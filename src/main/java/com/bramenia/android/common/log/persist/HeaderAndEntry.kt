/*
 * One joined query row pairing an entry's id and bytes with its header's.
 */
package com.bramenia.android.common.log.persist

data class HeaderAndEntry(
    val headerId: Long,
    val entryId: Long,
    val headerData: ByteArray,
    val entryData: ByteArray,
)
