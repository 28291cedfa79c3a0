/*
 * A read-only contract that exposes a team's ordinal, id, name, correct rate and delta score.
 */
package com.vallenix.tutor.live.module.large.quiz

interface TeamRankInfo
{
    val ordinal: Int

    val teamId: Int

    val teamName: String

    val correctRate: Double

    val deltaScore: Int
}
