/*
 * A header's raw bytes and id; parsed headers keep id 0, loaded headers carry their stored id.
 */
package com.bramenia.android.carp.persist

data class HeaderItem(
    val data: ByteArray,
    val id: Long = 0
)
