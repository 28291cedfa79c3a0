/*
 * Holds an assessment's entry URL and its raw status string, and converts that string to a Status
 * on each read of status.
 */
package com.bramenia.tutor.module.lesson.base.model

import com.vallenix.tutor.common.model.BaseData

data class StudentAssessment(
    val exerciseProtoEntryUrl: String = "",
    private val studentAssessmentStatus: String = ""
) : BaseData() {

    enum class Status(val status: String, val statusIndex: Int) {
        UNKNOWN("", -1),
        NOT_STARTED("notStart", 0),
        UNFINISHED("notFinished", 1),
        FINISHED("finished", 2),
        EXPIRED("expired", 3);

        companion object {

            /**
             * Matching is exact and case-sensitive. "finished" gives FINISHED, while "Finished" or
             * an empty string gives UNKNOWN.
             */
            fun fromValue(value: String) = Status.values()
                    .firstOrNull { it.status == value }
                    ?: UNKNOWN
        }
    }

    val status: Status
        get() {
            return Status.fromValue(studentAssessmentStatus)
        }

}
