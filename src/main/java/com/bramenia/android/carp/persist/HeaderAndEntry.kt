/*
 * One joined row pairing an entry's id and bytes with its header's id and bytes.
 */
package com.bramenia.android.carp.persist

data class HeaderAndEntry(
    val headerId: Long,
    val entryId: Long,
    val headerData: ByteArray,
    val entryData: ByteArray
)
