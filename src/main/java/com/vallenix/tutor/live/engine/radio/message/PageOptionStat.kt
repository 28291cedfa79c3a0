package com.vallenix.tutor.live.engine.radio.message

import com.vallenix.tutor.live.common.data.BaseData

/**
 * UI: 互动回答的选项统计结果.
 */
data class PageOptionStat(val optionStats: List<OptionStat>) : BaseData() {

    /** 每个选项的人数 */
    val optionStatMap: Map<Int, Int>
        get() = optionStats.map { it.option to it.count }.toMap()
}
