package com.vallenix.tutor.live.module.englishquiz.data

import com.vallenix.tutor.live.common.data.BaseData

/**
 * report data with option statistics and submit report of a quiz
 */
data class FullEnglishQuizReport(
        val optionStatReport: OptionStatReport?,
        val submitReport: EnglishQuizReport?
) : BaseData()
