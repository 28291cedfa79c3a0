/*
 * Holds assessment entrance data and derives display values from it: the entrance link to open,
 * and a status-dependent description string loaded through ColorResources.
 */
package com.bramenia.tutor.model.common.lesson

import com.vallenix.tutor.common.model.BaseData
import com.bramenia.android.common.util.ColorResources
import com.bramenia.tutor.model.ResIds

data class AssessmentEntrance2(
        private val status: String = "",
        val warnMsg : String = "",
        val subTitle: String = "",
        val title: String = "",
        val assessmentEntry: String = "",
        val assessmentProtoEntry: String = ""
) : BaseData() {

    /**
     * 将原始状态字符串映射为 [EntranceStatus]，无匹配时为 UNKNOWN
     */
    fun getStatus(): EntranceStatus =
            EntranceStatus.values().firstOrNull { it.value == status } ?: EntranceStatus.UNKNOWN

    val entrance: String
        get() {
            // An empty assessmentProtoEntry falls back to assessmentEntry, so when both are empty
            // the result is an empty string.
            if (assessmentProtoEntry.isEmpty()) return assessmentEntry
            return assessmentProtoEntry
        }

    val descForStatus: String
        get() {
            // The book-now text is the default for every status except FAIL and
            // ENTERED_AFTER_ASSESSMENT, so UNKNOWN also shows it.
            var desc = ColorResources.getString(ResIds.string.tutor_book_now)
            if (getStatus() == EntranceStatus.FAIL) desc = ColorResources.getString(ResIds.string.tutor_assessment_fail)
            else if (getStatus() == EntranceStatus.ENTERED_AFTER_ASSESSMENT) desc = ColorResources.getString(ResIds.string.tutor_book_after_assessment)
            return desc
        }
}
