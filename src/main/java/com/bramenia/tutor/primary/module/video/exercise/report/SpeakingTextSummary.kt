/*
 * Summarizes read-aloud questions by stars earned, a Float, and question count, both defaulting to
 * zero.
 */
package com.bramenia.tutor.primary.module.video.exercise.report

import com.vallenix.tutor.common.model.BaseData

data class SpeakingTextSummary(
        /**
         * 获得的星星数量
         */
        val starCount: Float = 0f,
        /**
         * 总共的题数
         */
        val total: Int = 0
) : BaseData()
