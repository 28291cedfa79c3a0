/*
 * Business payload mapping each rank type key to its winning teams, given by id and name.
 */
package com.vallenix.tutor.live.module.teampk

import com.vallenix.tutor.live.common.data.BaseData
import com.vallenix.tutor.live.module.biz.BizData

class TeamPKRankType2WinnerBizData(
    val rankType2WinnerTeams: Map<String?, List<TeamInfo?>?>?
) : BaseData(), BizData
