/*
 * Holds one quiz's per-choice answer counts as a versioned list, with a map view of them.
 */
package com.vallenix.tutor.live.module.englishquiz.data

import com.vallenix.tutor.live.common.data.BaseData

/**
 * 作答分布上报实体类
 */
data class OptionStatReport(val quizId: Int, val optionStatVersion: Long, val optionStats: List<OptionStat>?) : BaseData() {
    /**
     * Null when optionStats is null; a choice listed twice keeps its last count.
     */
    val optionStatMap: Map<Int, Int>?
        get() = optionStats?.associate { it.choice to it.chosenUserCount }
}
