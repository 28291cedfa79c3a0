/*
 * Models the role-play task of a lesson episode as a LessonEpisodeTask of type ROLE_PLAY, adding
 * an opening time in milliseconds; rolePlayStatus converts the inherited integer status to and
 * from the Status enum.
 */
package com.bramenia.tutor.module.lesson.base.model

// 学生角色扮演
class StudentRolePlay  : LessonEpisodeTask {

    constructor(episodeId: Int = 0,
                description: String = "",
                openTimeMillis: Long = 0L,
                status: Int = 0,
                userStatus: Boolean = false)
            : super(status, LessonEpisodeTask.Type.ROLE_PLAY.value, userStatus) {
        this.episodeId = episodeId
        this.description = description
        // openTimeMillis defaults to 0 when the caller omits it.
        this.openTimeMillis = openTimeMillis
    }

    val openTimeMillis : Long
    val episodeId : Int
    var description : String

    var rolePlayStatus: Status
        get() = Status.fromCode(status)
        set(value) { status = value.status }

    /**
     * These codes differ from the note and pre-study ones: 3 means EXPIRED and 4 FINISHED here, so
     * a code must not be read with another task's enum.
     */
    enum class Status(val status: Int) {
        UNKNOWN(0),
        NOT_EXIST(-1),
        NOT_STARTED(1),
        UNFINISHED(2),
        EXPIRED(3),
        FINISHED(4);

        companion object {
            fun fromCode(status: Int): Status {
                return Status.values().find { it.status == status } ?: Status.UNKNOWN
            }
        }
    }
}
