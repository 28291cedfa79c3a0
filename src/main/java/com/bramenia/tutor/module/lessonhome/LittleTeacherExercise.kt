/*
 * Pairs an exercise id with its answer sheet id and a private raw status. That status is exposed
 * only as a Status value through getStatus, whose set of values differs from the lesson-level
 * Status.
 */
package com.bramenia.tutor.module.lessonhome

import com.vallenix.tutor.common.model.BaseData

data class LittleTeacherExercise(
    val answerSheetId: Long = 0L,
    val id: Long = 0L,
    private val status: String = ""
) : BaseData() {

    // Maps the raw status string to its enum value, UNKNOWN if unmatched.
    fun getStatus(): Status = Status.findByStatus(status)

    enum class Status(val status: String) {
        UNKNOWN("unknown"),
        EXPIRED("expired"),
        NOT_STARTED("notStarted"),
        STARTED("started"),
        SUBMITTED("submitted"),
        GRADED("graded");

        companion object {
            /**
             * Exact, case-sensitive match; any string not listed, e.g. "Started", yields UNKNOWN.
             */
            fun findByStatus(value: String) = values().find { it.status == value } ?: UNKNOWN
        }
    }
}
