/*
 * Room entity marking that a user's PK info window was shown in an episode, with one row per user
 * and episode.
 */
package com.vallenix.tutor.live.module.grouppk.model

import androidx.room.ColumnInfo
import androidx.room.Entity

@Entity(
  tableName = "pk_info_window_display_record",
  primaryKeys = ["userId", "episodeId"],
)
data class InfoWindowDisplayedRecord(
  @ColumnInfo(name = "userId") val userId: Int,
  @ColumnInfo(name = "episodeId") val episodeId: Int,
  @ColumnInfo(name = "timestamp") val timestamp: Long,
)
