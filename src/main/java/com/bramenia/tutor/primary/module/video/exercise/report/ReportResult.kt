/*
 * Gathers the results shown on an exercise report: the course, star and reward totals,
 * per-question summaries and the video, each defaulting to null, zero or empty.
 */
package com.bramenia.tutor.primary.module.video.exercise.report

import com.vallenix.tutor.common.model.BaseData

data class ReportResult(
        /**
         * 课程
         */
        val episode: Episode? = null,
        /**
         * 获得的全星次数
         */
        val fullStarCount: Int = 0,
        /**
         * 获得的奖励积分
         */
        val rewardScore: Int = 0,
        /**
         * 获得的星星数量
         */
        val starCount: Float = 0f,
        /**
         * 单选选择题统计
         */
        val singleChoicePickSummary: SingleChoicePickSummary? = null,
        /**
         * 看文朗读统计
         */
        val speakingTextSummary: SpeakingTextSummary? = null,
        /**
         * 视频
         */
        val video: Video? = null,
        //report page title
        val title: String = ""
) : BaseData()
