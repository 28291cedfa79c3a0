/*
 * Carries one lesson's episode, exercise, question entity, instruction video id and description,
 * with each nested part nullable. A raw status string stays private and is read only through
 * getStatus, which resolves it through Status.
 */
package com.bramenia.tutor.module.lessonhome

import com.vallenix.tutor.common.model.BaseData

data class LittleTeacherDetail(
    val episode: LittleTeacherEpisode? = null,
    val exercise: LittleTeacherExercise? = null,
    val instructionVideoId: Long = 0L,
    val lessonDescription: String = "",
    val questionEntity: LittleTeacherQuestionEntity? = null,
    private val status: String = ""
) : BaseData() {

    // Maps the raw status string to its enum value, UNKNOWN if unmatched.
    fun getStatus(): Status = Status.findByStatus(status)

    enum class Status(val status: String, val statusCode: Int) {
        UNKNOWN("unknown", -1),
        NOT_OPENED("notOpened", 0),
        NOT_FINISHED("notFinished", 1),
        FINISHED("finished", 2),
        EXPIRED("expired", 3),
        GRADED("graded", 4),
        ERROR("error", 5);

        companion object {
            /**
             * Linear scan comparing exact strings, so case differences or unlisted values fall
             * back to UNKNOWN; for example "Finished" gives UNKNOWN.
             */
            fun findByStatus(value: String) = values().find { it.status == value } ?: UNKNOWN
        }
    }
}
