/*
 * Models a note task for one lesson episode on top of LessonEpisodeTask, passing the NOTE type and
 * the integer status to the base constructor; studentNoteStatus reads and writes that inherited
 * status through the Status enum.
 */
package com.bramenia.tutor.module.lesson.base.model

class StudentNote: LessonEpisodeTask {
    constructor(noteId: Long = 0L, episodeId: Int = 0, description: String = "", status: Int = 0, userStatus: Boolean = false) : super(status, LessonEpisodeTask.Type.NOTE.value, userStatus) {
        this.noteId = noteId
        this.episodeId = episodeId
        this.description = description
    }

    val noteId : Long
    val episodeId : Int
    var description : String

    /**
     * Setting stores the enum's code in the shared status, e.g. READ stores 5; reading an unlisted
     * code such as 0, the constructor default, gives UNKNOWN.
     */
    var studentNoteStatus: Status
        get() = Status.fromCode(status)
        set(value) {status = value.status}

    enum class Status(val status: Int) {
        UNKNOWN(-1),
        UNOPENNED(1),
        UNFINISHED(2),
        UNRECOGNITION(3),
        UNREAD(4),
        READ(5),
        EXPIRED(6),
        EXCEPTION(7);

        companion object {
            fun fromCode(status: Int): Status {
                return Status.values().find { it.status == status } ?: Status.UNKNOWN
            }
        }
    }
}
