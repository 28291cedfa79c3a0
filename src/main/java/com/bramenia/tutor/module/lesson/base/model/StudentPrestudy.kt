/*
 * Models the pre-study task of a lesson episode as a LessonEpisodeTask of type PRESTUDY, exposing
 * the inherited integer status as the Status enum through preStudyStatus.
 */
package com.bramenia.tutor.module.lesson.base.model

class StudentPrestudy : LessonEpisodeTask {

    constructor(episodeId: Int = 0, description: String = "", status: Int = 0, userStatus: Boolean = false) : super(status, LessonEpisodeTask.Type.PRESTUDY.value, userStatus) {
        this.episodeId = episodeId
        this.description = description
    }

    val episodeId :Int
    var description : String

    var preStudyStatus: Status
        get() = Status.fromCode(status)
        set(value) { status = value.status }

    enum class Status(val status: Int) {
        /**
         * Code 0 is UNKNOWN here, apart from NOT_EXIST at -1, so the constructor's default status
         * maps to UNKNOWN, as does any unlisted code such as 8.
         */
        UNKNOWN(0),
        NOT_EXIST(-1),
        NOT_STARTED(1),
        UNFINISHED(2),
        WAIT_MARK(3),
        UNREAD(4),
        READED(5),
        EXPIRED(6),
        ERROR(7);

        companion object {
            fun fromCode(status: Int): Status {
                return Status.values().find { it.status == status } ?: Status.UNKNOWN
            }
        }
    }
}
