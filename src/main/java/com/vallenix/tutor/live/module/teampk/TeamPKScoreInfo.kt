/*
 * Pairs our team's PK info with the competitor's and works out win, loss or draw from their scores
 * once, when the object is built.
 */
package com.vallenix.tutor.live.module.teampk

import com.vallenix.tutor.live.engine.common.widget.state.TeamPKState

/**
 * 战队比分信息
 */
data class TeamPKScoreInfo(
        val ourTeam: TeamPKState.TeamPKInfo,
        val competitorTeam: TeamPKState.TeamPKInfo
) {
    /**
     * For example, scores 3 against 5 give LOST, and equal scores give DRAW.
     */
    val result: PKResult = when {
        ourTeam.score > competitorTeam.score -> PKResult.WIN
        ourTeam.score < competitorTeam.score -> PKResult.LOST
        else -> PKResult.DRAW
    }
}
