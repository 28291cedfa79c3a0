package com.vallenix.tutor.live.module.teampk.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "displayed_round")
data class PKDisplayedRound(

        @ColumnInfo(index = true)
        val userId: Int,

        @ColumnInfo(index = true)
        val episodeId: Int,

        @PrimaryKey
        val round: Int,

        /** 标记时间 */
        val timestamp: Long
)
