/*
 * One cached row per user and lesson pair, holding the lesson product as JSON text.
 */
package com.bramenia.tutor.module.offlinecache.storage

import androidx.room.Entity
import com.vallenix.tutor.common.model.IData

@Entity(tableName = "table_7_0_offlinecache_product", primaryKeys = ["userId", "lessonId"])
data class OfflineCacheProduct(
    val userId: Int,
    val lessonId: Int,
    val productJson: String,
) : IData
