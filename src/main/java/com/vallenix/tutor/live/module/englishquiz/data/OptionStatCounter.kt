/*
 * Counts how many times each option index was chosen; a counter starts empty or seeded with the
 * totals from a report or page stat, and recordOptions adds new answers on top of them.
 */
package com.vallenix.tutor.live.module.englishquiz.data

import com.vallenix.tutor.live.engine.radio.message.PageOptionStat

/**
 * 用来记录作答分布的实体类
 */
class OptionStatCounter() {
    val optionCounts: MutableMap<Int, Int> = mutableMapOf()

    constructor(optionStatReport: OptionStatReport?) : this() {
        optionStatReport?.optionStatMap?.let { optionCounts.putAll(it) }
    }

    constructor(optionStatData: PageOptionStat?) : this() {
        optionStatData?.optionStatMap?.let { optionCounts.putAll(it) }
    }

    /**
     * Each recorded choice adds one to its existing count, starting from zero when it has none.
     */
    fun recordOptions(userOption: IntArray) {
        for (uo in userOption) {
            // 在该选项已有计数上加 1
            val count = optionCounts[uo] ?: 0
            // Repeated entries are each counted, so recording [1, 1, 3] into an empty map gives
            // {1=2, 3=1}.
            optionCounts[uo] = count + 1
        }
    }

    companion object Factory {
        fun create(): OptionStatCounter {
            return OptionStatCounter()
        }

        fun createFromReport(report: OptionStatReport?): OptionStatCounter {
            return OptionStatCounter(report)
        }

        fun createFromPageStat(stat: PageOptionStat?): OptionStatCounter {
            return OptionStatCounter(stat)
        }
    }
}
