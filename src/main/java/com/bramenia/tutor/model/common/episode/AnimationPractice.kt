/*
 * Holds one student's animation practice result for an episode. Its raw status text is mapped onto
 * a fixed enum on each read, with UNKNOWN as the fallback.
 */
package com.bramenia.tutor.model.common.episode

import com.vallenix.tutor.common.model.BaseData

/**
 * Class to package animation practice info.
 */
class AnimationPractice(
        val episodeId: Int,
        val studentId: Int,
        private val status: String?,
        val starCount: Double,
        val fullStarCount: Double,
        val openTimeMillis: Long) : BaseData() {

    enum class Status(val status: String, val desc: String) {
        UNKNOWN("", ""),

        NOT_FINISHED("not_finished", "待完成"),

        FINISHED("finished", "报告生成中"),

        GRADED("graded", "已完成")
        ;

        companion object {
            /**
             * Matching is exact and case-sensitive, so null, "Finished" or any unlisted text gives
             * UNKNOWN.
             */
            fun findByStatus(s: String?): Status = Status.values().firstOrNull {
                it.status == s
            } ?: Status.UNKNOWN
        }
    }

    fun getStatus(): AnimationPractice.Status = AnimationPractice.Status.findByStatus(status)
}
