/*
 * Per-choice vote counts with the online student count for one ballot.
 */
package com.vallenix.tutor.live.module.large.ballot.model

data class BallotStatisticsInfo(
        val choice2count: Map<String, Int>,
        val onlineStudentCount: Int
)
