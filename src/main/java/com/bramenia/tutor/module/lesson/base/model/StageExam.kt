/*
 * Models a stage exam task of a lesson episode. Its integer status lives in the inherited status
 * property, and stageExamStatus reads and writes that property as a typed Status. The constructor
 * sets the task type to the stage-exam type value and assigns the description and id. It leaves
 * episodeId, the two times and the review id at their defaults.
 */
package com.bramenia.tutor.module.lesson.base.model

class StageExam : LessonEpisodeTask {

    enum class Status(val status: Int) {

        UNKNOWN(-1),
        /**
         * 未开放
         */
        UNOPENNED(1),
        /**
         * 未完成
         */
        UNFINISHED(2),
        /**
         * 未评论
         */
        UNCOMMENT(3),
        /**
         * 未查看
         */
        UNREAD(4),
        /**
         * 已查看
         */
        READ(5),
        /**
         * 超时
         */
        EXPIRED(6),
        /**
         * 异常
         */
        EXCEPTION(7);

        companion object {

            /**
             * Scans values() for the matching code. Any code not listed, such as the constructor's
             * default 0, yields UNKNOWN, whose code is -1.
             */
            fun fromStatus(status: Int) = Status.values()
                    .firstOrNull { it.status == status }
                    ?: Status.UNKNOWN
        }
    }

    var stageExamStatus: Status
        inline get() = Status.fromStatus(status)
        inline set(value) {
            status = value.status
        }

    var description: String = ""
    val stageExamId: String
    var episodeId: Int = 0
    var startTime: Long = -1L
    var endTime: Long = -1L
    var stageReviewId: Int = 0

    constructor(
            description: String = "",
            stageExamId: String = "",
            status: Int = 0,
            userStatus: Boolean = false
    ) : super(
            status = status,
            type = Type.STAGE_EXAM.value,
            userStatus = userStatus
    ) {
        this.description = description
        this.stageExamId = stageExamId
    }
}
