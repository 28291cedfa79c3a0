/*
 * Builds score info for a team from the state's map of teams keyed by id string, and returns null
 * when any link in the chain is missing.
 */
package com.vallenix.tutor.live.module.teampk.model

import com.vallenix.tutor.live.engine.common.widget.state.TeamPKState
import com.vallenix.tutor.live.module.teampk.TeamPKScoreInfo

fun TeamPKState.getScoreInfo(codedTeamId: Int): TeamPKScoreInfo? {
    val codedTeamIdToPKInfos = codedTeamIdToPKInfos
            ?: return null

    // The int id is turned into its string form to match the map keys.
    val ourTeam = codedTeamIdToPKInfos[codedTeamId.toString()]
            ?: return null

    val competitorTeamId = ourTeam.competitorTeamId
            ?: return null

    val competitorTeam = codedTeamIdToPKInfos[competitorTeamId]
            ?: return null

    return TeamPKScoreInfo(ourTeam, competitorTeam)
}
