/*
 * Carries the winning teams as business data, and the list may be null.
 */
package com.vallenix.tutor.live.module.teampk

import com.vallenix.tutor.live.common.data.BaseData
import com.vallenix.tutor.live.module.biz.BizData

class TeamPKWinnerBizData(
        val winnerTeams: List<TeamInfo>?) : BaseData(), BizData
