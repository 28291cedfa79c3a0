/*
 * Models a knowledge-review task whose integer status, held in the inherited task, is exposed as a
 * typed enum. Start and end times default to -1.
 */
package com.bramenia.tutor.module.lesson.base.model

/**
 * 知识点回顾
 */
class KnowledgeReview(
    var description: String = "",
    val knowledgeReviewId: String = "",
    status: Int = 0,
    userStatus: Boolean = false
) : LessonEpisodeTask(status = status, type = LessonEpisodeTask.Type.KNOWLEDGE_REVIEW.value, userStatus = userStatus) {
    var startTime: Long = -1
    var endTime: Long = -1
    var stageReviewId: Int = 0
    var episodeId: Int = 0
    /**
     * Reads and writes the inherited status field, so the integer and the enum view always agree.
     */
    var knowledgeReviewStatus: Status
        get() = Status.fromStatus(status)
        set(value) {
            status = value.status
        }

    val isCompleted: Boolean
        get() = knowledgeReviewStatus == Status.FINISHED

    enum class Status(val status: Int) {
        UNKNOWN(-1), UNOPENNED(1), UNFINISHED(2), FINISHED(3), EXPIRED(6), EXCEPTION(7);

        companion object KnowledgeReviewStatusLookup {
            /**
             * Unlisted codes, such as the default 0 or 4, map to UNKNOWN.
             */
            fun fromStatus(status: Int) = values().firstOrNull { it.status == status } ?: UNKNOWN
        }
    }
}
