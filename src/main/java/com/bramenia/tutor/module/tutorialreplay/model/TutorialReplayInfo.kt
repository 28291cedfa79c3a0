/*
 * Describes one tutorial replay, where each field has a default so a missing value yields an empty
 * string or zero. The raw subject name and status stay private and are read only through a subject
 * display label and a Status enum.
 */
package com.bramenia.tutor.module.tutorialreplay.model

import com.vallenix.tutor.common.model.BaseData
import com.google.gson.annotations.SerializedName
import com.bramenia.tutor.model.common.DisplayLabel

data class TutorialReplayInfo(

        val name: String = "",

        val episodeId: Int = 0,

        @SerializedName("id")
        val videoId: Long = 0,

        val startTime: Long = 0,

        val endTime: Long = 0,

        private val subjectName: String = "",

        private val status: String = ""

) : BaseData() {

    val displayLabel: DisplayLabel
        get() = DisplayLabel(subjectName, DisplayLabel.Type.SUBJECT)

    enum class Status(val status: String) {
        UNKNOWN(""),
        CONVERTING("CONVERTING"),
        SUCCESS("SUCCESS"),
        FAILED("FAILED");

        companion object {
            fun findByStatus(status: String): Status {
                // Matching is exact and case-sensitive, so "success" or any unlisted text gives
                // UNKNOWN.
                return values().find { it.status == status } ?: Status.UNKNOWN
            }
        }
    }

    fun getStatus(): Status {
        return Status.findByStatus(status)
    }

}
