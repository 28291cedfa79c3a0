package com.vallenix.tutor.live.module.large.quiz

/**
 * Read-only view of one team's rank row.
 */
interface TeamRankInfo
{
    fun getOrdinal(): Int

    fun getTeamId(): Int

    fun getTeamName(): String

    fun getCorrectRate(): Double

    fun getDeltaScore(): Int
}
