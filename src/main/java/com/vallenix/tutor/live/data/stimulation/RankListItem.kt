/*
 * One team's row in a ranking, with a single honor exposed for display.
 */
package com.vallenix.tutor.live.data.stimulation

import com.vallenix.tutor.live.common.data.BaseData

class RankListItem(

    val teamId: Int = 0,
    /** 组名*/
    val teamName: String? = "",
    /** 名次*/
    val ordinal: Int = 0,
    /** 总分*/
    val score: Int = 0,

    private val honors: MutableList<Honor>? = null
) : BaseData() {

    /**
     * Takes the first honor that is not UNKNOWN, in list order; returns UNKNOWN when honors is
     * null, empty or all unknown.
     */
    val honorType: HonorType
        get() {
            return honors?.map { it.getHonorType() }?.firstOrNull { it != HonorType.UNKNOWN } ?: HonorType.UNKNOWN
        }
}
