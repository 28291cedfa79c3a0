/*
 * Holds one ranking snapshot: an id and its team entries, which may be null.
 */
package com.vallenix.tutor.live.data.stimulation

import com.vallenix.tutor.live.common.data.BaseData

class RankList(
    /** 当前轮第一个的排行榜*/
    val isFirstRankList: Boolean = false,
    val id: Long = 0L,
    val items: MutableList<RankListItem>? = null
) : BaseData()
