/*
 * Quiz kinds used for logging, each mapped to the desc string that the log records store.
 */
package com.vallenix.tutor.live.module.large.quiz

enum class QuizLogType(val desc: String) {
    UNKNOWN("unknown"),
    SINGLE("single_quiz"),
    MULTIPLE("multiple_quiz"),
    ENGLISH_QUIZ("english_quiz")
}
