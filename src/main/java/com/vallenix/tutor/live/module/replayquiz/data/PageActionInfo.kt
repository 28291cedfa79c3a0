package com.vallenix.tutor.live.module.replayquiz.data

import com.vallenix.tutor.common.model.BaseData

/**
 * Paging position of the current page within its question and quiz; question index defaults to 0
 * of 1.
 */
data class PageActionInfo(
        // 当前 page 在多少个 text page 中间
        var pageIndexInQuestion: Int,
        // 该 question 的 page 数
        val totalPagesInQuestion: Int,
        // 是否支持做题目
        val quizSupportAnswer: Boolean,
        // 当前is quiz中的题号
        val questionIndexInQuiz: Int = 0,
        // 当前is quiz中的题的数量
        val questionCountInQuiz: Int = 1
) : BaseData()
