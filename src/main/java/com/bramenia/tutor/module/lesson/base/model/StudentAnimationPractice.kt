/*
 * Models an animation practice task of a lesson episode. Its integer status is kept in the
 * inherited status property and read or written as a typed Status through animationStatus. The
 * constructor sets the task type to the animation value and records the episode, description and
 * open time.
 */
package com.bramenia.tutor.module.lesson.base.model

class StudentAnimationPractice : LessonEpisodeTask {

    enum class Status(val status: Int) {

        UNKNOWN(0),
        /**
         * 不存在
         */
        NOT_EXIST(-1),
        /**
         * 未开始
         */
        NOT_STARTED(1),
        /**
         * 未完成
         */
        UNFINISHED(2),
        /**
         * 已过期
         */
        EXPIRED(3),
        /**
         * 已完成
         */
        FINISHED(4);

        companion object {

            /**
             * Unmatched codes fall back to UNKNOWN. Here UNKNOWN is 0, so a task built with the
             * default status already reads as UNKNOWN, while -1 maps to NOT_EXIST.
             */
            fun fromStatus(status: Int) = Status.values()
                    .firstOrNull { it.status == status }
                    ?: Status.UNKNOWN
        }
    }

    var animationStatus: Status
        inline get() = Status.fromStatus(status)
        inline set(value) {
            status = value.status
        }

    val episodeId: Int
    var description: String = ""
    val openTimeMillis: Long

    constructor(
            episodeId: Int = 0,
            description: String = "",
            openTimeMillis: Long = 0L,
            status: Int = 0,
            userStatus: Boolean = false
    ) : super(
            status = status,
            type = Type.ANIMATION.value,
            userStatus = userStatus
    ) {
        this.episodeId = episodeId
        this.description = description
        this.openTimeMillis = openTimeMillis
    }
}
