/*
 * Models a homework task of a lesson episode. Its integer status is kept in the inherited status
 * property and converted through homeWorkStatus. The constructor sets the task type to the
 * homework value and fills in the ids, description, deadline and analysis URL, all of which
 * default to zero or empty.
 */
package com.bramenia.tutor.module.lesson.base.model

class StudentHomework : LessonEpisodeTask {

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
         * 未批改
         */
        WAIT_MARK(3),
        /**
         * 未读
         */
        UNREAD(4),
        /**
         * 已读
         */
        READED(5),
        /**
         * 已过期
         */
        EXPIRED(6),
        NOT_SCHEDULED(7),
        /**
         * 待订正
         */
        WAIT_CORRECTION(8);

        companion object {

            /**
             * Unlisted codes such as 9 map to UNKNOWN, which is 0. Code 8 gives WAIT_CORRECTION,
             * and the constructor's default 0 gives UNKNOWN.
             */
            fun fromStatus(status: Int) = Status.values()
                    .firstOrNull { it.status == status }
                    ?: Status.UNKNOWN
        }
    }

    val episodeId: Int
    val homeworkId: Int
    var description: String = ""
    val deadlineTime: Long
    val analysisUrl: String

    constructor(
        episodeId: Int = 0,
        homeworkId: Int = 0,
        description: String = "",
        deadlineTime: Long = 0L,
        analysisUrl: String = "",
        status: Int = 0,
        userStatus: Boolean = false
    ) : super(
            status = status,
            type = Type.HOMEWORK.value,
            userStatus = userStatus
    ) {
        this.episodeId = episodeId
        this.homeworkId = homeworkId
        this.description = description
        this.deadlineTime = deadlineTime
        this.analysisUrl = analysisUrl
    }

    var homeWorkStatus: Status
        inline get() = Status.fromStatus(status)
        /**
         * The setter writes only the code, and the getter derives the enum from that same code, so
         * homeWorkStatus and the raw status always agree.
         */
        inline set(value) {
            status = value.status
        }
}
