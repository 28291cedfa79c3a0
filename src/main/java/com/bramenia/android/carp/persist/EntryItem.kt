/*
 * One entry's bytes, its header id, its own id and creation time in milliseconds.
 */
package com.bramenia.android.carp.persist

data class EntryItem(
    val data: ByteArray,
    var headerId: Long = 0,
    val id: Long = 0,
    val timestamp: Long = System.currentTimeMillis()
)
