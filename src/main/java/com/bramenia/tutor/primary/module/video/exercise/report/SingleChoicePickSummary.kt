/*
 * Counts single-choice answers for a report, all defaulting to 0.
 */
package com.bramenia.tutor.primary.module.video.exercise.report

import com.vallenix.tutor.common.model.BaseData

data class SingleChoicePickSummary(
        /**
         * 正确的次数
         */
        val correct: Int = 0,
        /**
         * 总共的次数
         */
        val total: Int = 0,
        /**
         * 错误的次数
         */
        val unCorrect: Int = 0
) : BaseData()
