/*
 * Holds the team names for the grouping panel: ours, the opponent's and the rest.
 */
package com.vallenix.tutor.live.module.teampk

data class TeamPKGroupingInfo(
        /** 我方团队名*/
        val ourName: String,
        /** 对方团队名字 */
        val competitorName: String,
        /** 其他名字 */
        val otherNames: List<String>
)
