/*
 * Team rank item backing TeamRankInfo. The correct rate is derived from score. Delta score, team
 * id and team name come from the extra JSON, which is parsed once into a TeamCorrectRankItemExtra,
 * with zero or empty defaults.
 */
package com.vallenix.tutor.live.data.quiz

import com.vallenix.tutor.live.module.large.quiz.TeamRankInfo
import com.vallenix.tutor.live.module.liverank.LiveRankItem
import com.bramenia.android.common.helper.GsonHelper

class TeamCorrectRankItem(item: LiveRankItem) : LiveRankItem(item), TeamRankInfo {

    /**
     * Score is read as hundredths: a score of 85 gives 0.85.
     */
    override val correctRate: Double
        get() = score / 100.0

    override val deltaScore: Int
        get() = extraObj?.deltaScore ?: 0

    override val teamId: Int
        get() = extraObj?.teamId ?: 0

    override val teamName: String
        get() = extraObj?.teamName ?: ""

    /**
     * If parsing leaves this null, the next read parses extra again.
     */
    var extraObj: TeamCorrectRankItemExtra? = null
        private set
        get() {
            if (field == null) {
                field = extra?.let { GsonHelper.fromJson(it, TeamCorrectRankItemExtra::class.java) }
            }
            return field
        }

    /**
     * Copies the rate, delta, ordinal, team id and name into a quiz team correct-rate rank item.
     */
    fun toQuizTeamCorrectRateRank(): QuizTeamCorrectRateRank.QuizTeamCorrectRateRankItem {
        return QuizTeamCorrectRateRank.QuizTeamCorrectRateRankItem(correctRate, deltaScore, ordinal, teamId, teamName)
    }
}
