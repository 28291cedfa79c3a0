/*
 * Room row recording that one round of an episode was shown to a user, and when.
 */
package com.vallenix.tutor.live.module.teampk.model

import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * The composite key allows only one row per user, episode and round.
 */
@Entity(tableName = "displayed_round", primaryKeys = ["userId", "episodeId", "round"])
data class PKDisplayedRound(

        @ColumnInfo(index = true)
        val userId: Int,

        @ColumnInfo(index = true)
        val episodeId: Int,

        val round: Int,

        /** 标记时间 */
        val timestamp: Long
)
