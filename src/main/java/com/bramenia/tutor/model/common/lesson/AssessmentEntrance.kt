/*
 * Holds the display data for an assessment entrance and derives two values from it: the entry
 * link, which prefers the proto entry when there is one, and a description for the current status,
 * read from string resources.
 */
package com.bramenia.tutor.model.common.lesson

import com.vallenix.tutor.common.model.BaseData
import com.bramenia.android.common.util.ResourceUtils
import com.bramenia.tutor.model.TutorResources

data class AssessmentEntrance constructor(
    private val status: String = "",
    val warnMsg: String = "",
    val subTitle: String = "",
    val title: String = "",
    val assessmentEntry: String = "",
    val assessmentProtoEntry: String = ""
) : BaseData() {

    // The raw status string stays private; callers get the parsed status
    fun getStatus(): EntranceStatus = EntranceStatus.fromValue(status)

    /**
     * An empty assessmentProtoEntry falls back to assessmentEntry, so a blank proto value never
     * hides the plain entry.
     */
    val entrance: String
        get() = if (assessmentProtoEntry.isEmpty()) assessmentEntry else assessmentProtoEntry

    val descForStatus: String
        get() {
            // The book-now text is the default and is kept for ENTERED, UNKNOWN and any
            // unrecognised status.
            var description: String = ResourceUtils.getString(TutorResources.StringIds.tutor_book_now)
            if (getStatus() == EntranceStatus.FAIL) {
                description = ResourceUtils.getString(TutorResources.StringIds.tutor_assessment_fail)
            } else if (getStatus() == EntranceStatus.ENTERED_AFTER_ASSESSMENT) {
                description = ResourceUtils.getString(TutorResources.StringIds.tutor_book_after_assessment)
            }
            return description
        }
}
