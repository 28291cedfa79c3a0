/*
 * Models an extension practice task of a lesson episode. Its integer status is held in the
 * inherited status property and mapped to and from Status through extensionPracticeStatus. The
 * constructor sets the task type to the extension-practice value and assigns the ids and texts,
 * including notOpenTip.
 */
package com.bramenia.tutor.module.lesson.base.model

class StudentExtensionPractice : LessonEpisodeTask {

    enum class Status(val status: Int) {

        NOT_EXIST(-1),
        UNKNOWN(0),
        /**
         * 未开始
         */
        NOT_STARTED(1),
        /**
         * 未完成
         */
        UNFINISHED(2),
        /**
         * 待批改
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
         * 过期
         */
        EXPIRED(6),
        /**
         * 异常
         */
        ERROR(7);

        companion object {

            /**
             * Unlisted codes map to UNKNOWN, which is 0. A task built with the default status
             * therefore reads as UNKNOWN, and -1 reads as NOT_EXIST.
             */
            fun fromStatus(status: Int) = Status.values()
                    .firstOrNull { it.status == status }
                    ?: Status.UNKNOWN
        }
    }

    val episodeId: Int
    val extensionPracticeId: Long
    var description: String
    var notOpenTip: String

    constructor(
            episodeId: Int = 0,
            extensionPracticeId: Long = 0,
            notOpenTip: String = "",
            description: String = "",
            status: Int = 0,
            userStatus: Boolean = false
    ) : super(
            status = status,
            type = Type.EXTENSION_PRACTICE.value,
            userStatus = userStatus
    ) {
        this.episodeId = episodeId
        this.extensionPracticeId = extensionPracticeId
        this.notOpenTip = notOpenTip
        this.description = description
    }

    var extensionPracticeStatus: Status
        inline get() = Status.fromStatus(status)
        /**
         * Setting stores only the enum's code, so a later read goes back through fromStatus.
         * Writing UNKNOWN stores 0.
         */
        inline set(value) {
            status = value.status
        }
}
