/*
 * Row for one header's raw bytes, shared by the entries that reference its id.
 */
package com.bramenia.android.common.log.persist

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "HeaderTable")
data class HeaderItem(
    val data: ByteArray,
    @PrimaryKey(autoGenerate = true) val id: Long = 0L,
)
