/*
 * Maps difficulty grade strings to numeric ranks, from 7 for SSS down to 1 for D.
 */
package com.bramenia.tutor.model.common.lesson

enum class DifficultRating constructor(private val difficult: String, val rating: Int) {
    SSS("SSS", 7),
    SS("SS", 6),
    S("S", 5),
    A("A", 4),
    B("B", 3),
    C("C", 2),
    D("D", 1),
    NONE("", 0);

    companion object {

        @JvmStatic
        fun fromValue(value: String): DifficultRating {
            // The match ignores case, so "ss" yields SS with rating 6, and anything unmatched
            // yields NONE with rating 0.
            for (rating in values()) {
                if (rating.difficult.equals(value, ignoreCase = true)) {
                    return rating
                }
            }
            return NONE
        }
    }
}
