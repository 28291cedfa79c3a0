/*
 * Parses an assessment entrance status string into one of four states.
 */
package com.bramenia.tutor.model.common.lesson

enum class EntranceStatus constructor(val value: String) {
    FAIL("fail"), ENTERED_AFTER_ASSESSMENT("enteredAfterAssessment"), ENTERED("entered"), UNKNOWN("");

    companion object {

        fun fromValue(value: String?): EntranceStatus {
            for (feature in values()) {
                // The comparison is exact and case-sensitive, so null or text such as "Fail"
                // returns UNKNOWN.
                if (feature.value == value) {
                    return feature
                }
            }
            return UNKNOWN
        }
    }
}
