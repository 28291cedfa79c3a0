/*
 * Extra payload for a team rank item: the score change, the team id and the team name.
 */
package com.vallenix.tutor.live.data.quiz

import com.vallenix.tutor.common.model.BaseData

class TeamCorrectRankItemExtra : BaseData() {
    var deltaScore: Int = 0
        private set
    // 队id
    var teamId: Int = 0
        private set
    // 队名
    val teamName: String? = ""
}
