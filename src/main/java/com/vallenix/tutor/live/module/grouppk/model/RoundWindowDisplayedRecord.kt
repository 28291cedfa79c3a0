/*
 * Room entity recording that a round window was shown: one row per user, episode, round type and
 * round key, holding the settle time and the time of writing.
 */
package com.vallenix.tutor.live.module.grouppk.model

import androidx.room.ColumnInfo
import androidx.room.Entity

@Entity(
  tableName = "pk_round_window_display_record",
  primaryKeys = ["userId", "episodeId", "pkRoundType", "pkRoundKey"],
)
data class RoundWindowDisplayedRecord(
  @ColumnInfo(name = "userId") val userId: Int,
  @ColumnInfo(name = "episodeId") val episodeId: Int,
  @ColumnInfo(name = "pkRoundType") val pkRoundType: Int,
  @ColumnInfo(name = "pkRoundKey") val pkRoundKey: String,
  @ColumnInfo(name = "pkSettleTime") val pkSettleTime: Long,
  @ColumnInfo(name = "timestamp") val timestamp: Long,
)
