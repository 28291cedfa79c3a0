/*
 * One team's ordinal and score in a business-data rank.
 */
package com.vallenix.tutor.live.module.liverank

import com.vallenix.tutor.live.common.data.BaseData

open class BizRankItem(
        val teamId: Int = 0,
        val ordinal: Int = 0,
        val score: Int = 0
) : BaseData()
