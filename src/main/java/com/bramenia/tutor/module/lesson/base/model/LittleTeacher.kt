/*
 * Models a lesson-episode task whose numeric status is kept in the LessonEpisodeTask parent and
 * read or written through the Status enum, with its type fixed to LITTLE_TEACHER.
 */
package com.bramenia.tutor.module.lesson.base.model

/**
 * 小老师任务
 */
class LittleTeacher : LessonEpisodeTask {
    /**
     * Every read re-derives the value from the inherited status, so the backing field is only
     * written; setting it also updates status.
     */
    var littleTeacherStatus: Status = Status.UNKNOWN
        get() = Status.findByStatus(status)
        set(value) {
            field = value
            this.status = value.status
        }
    val episodeId: Int
    val littleTeacherId: Long

    var description = ""

    enum class Status private constructor(val status: Int) {
        NOT_EXIST(-1),
        UNKNOWN(0),
        NOT_STARTED(1),
        UNFINISHED(2),
        TO_BE_COMMENTED(3),
        UNREAD(4),
        READ(5),
        EXPIRED(6),
        ERROR(7);


        companion object {
            /**
             * Scans all nine values in order; any unmatched code, such as 9 or -2, yields UNKNOWN
             * instead of throwing.
             */
            fun findByStatus(status: Int): Status = values()
                    .firstOrNull { it.status == status }
                    ?: Status.UNKNOWN
        }
    }

    constructor(episodeId: Int = 0, littleTeacherId: Long = 0, description: String = "", status: Int = 0, userStatus: Boolean = false) : super(status, Type.LITTLE_TEACHER.value, userStatus) {
        this.episodeId = episodeId
        this.littleTeacherId = littleTeacherId
        this.description = description
    }
}
