package com.bramenia.android.common.log.persist

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * headerId is var because saveHeaderWithEntries fills it after the header row is inserted.
 */
@Entity(tableName = "EntryTable")
data class EntryItem(
    val data: ByteArray,
    @ColumnInfo(index = true) var headerId: Long = 0L,
    @PrimaryKey(autoGenerate = true) val id: Long = 0L,
    @ColumnInfo val timestamp: Long = System.currentTimeMillis(),
)
