/*
 * Room row marking a displayed window; the composite key of user, episode, page and quiz index
 * allows one row per combination.
 */
package com.vallenix.tutor.live.module.group.memberstate.model

import androidx.room.Entity

@Entity(
    tableName = "StuUGroupMemberStateWindowRecord",
    primaryKeys = ["userId", "episodeId", "keynotePageId", "quizIndex"],
)
data class AllAnswerRightWindowDisplayedRecord(
    val userId: Int,
    val episodeId: Int,
    val keynotePageId: Int,
    val quizIndex: Int,
    val timestamp: Long
)
