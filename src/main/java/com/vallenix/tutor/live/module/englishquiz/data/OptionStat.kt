package com.vallenix.tutor.live.module.englishquiz.data

import com.vallenix.tutor.live.common.data.BaseData

/**
 *  Statistic Result for single option in quiz
 */
data class OptionStat(
        val choice: Int = 0,
        val ratio: Double = 0.toDouble(),
        val chosenUserCount: Int = 0,
        val correct: Boolean = false
) : BaseData()
