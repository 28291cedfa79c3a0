/*
 * Maps exercise type strings to enum values.
 */
package com.bramenia.tutor.primary.module.video.exercise.model

/**
 * 习题的类型
 */
enum class ExerciseType(val value: String) {
    ANIMATION_PRACTICE("animationPractice"),
    PRE_STUDY("prestudy");

    companion object {

        /**
         * Matching ignores case, so "PRESTUDY" gives PRE_STUDY, while an unmatched string such as
         * "quiz" falls back to ANIMATION_PRACTICE instead of throwing.
         */
        @JvmStatic
        fun fromValue(value: String): ExerciseType {
            for (t in values()) {
                if (t.value.equals(value, ignoreCase = true)) {
                    return t
                }
            }
            return ANIMATION_PRACTICE
        }
    }
}
