/*
 * Maps a sale type string to either DEFAULT or TEAM.
 */
package com.bramenia.tutor.model.common.lesson

enum class LessonSaleType(val value: String) {
    DEFAULT("default"),
    TEAM("team");

    companion object {

        fun fromValue(value: String?): LessonSaleType {
            for (type in values()) {
                // The match ignores case, and null or unrecognised values fall back to DEFAULT.
                if (type.value.equals(value, ignoreCase = true)) {
                    return type
                }
            }
            return DEFAULT
        }
    }
}
