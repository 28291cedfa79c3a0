/*
 * Carries two display switches for quiz text; the question-index area stays hidden unless set.
 */
package com.vallenix.tutor.live.module.replayquiz.data

import com.vallenix.tutor.common.model.BaseData

data class QuizTextShowingInfo(
        // 是否显示 quiz 文字提示，如"请做题""x做对1/2"
        val showQuizText : Boolean,

        // 是否显示 题号区域
        val showQuestionIndex : Boolean = false
) : BaseData()
