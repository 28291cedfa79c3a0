/*
 * Holds a question id with a raw integer mode that callers read back as an enum.
 */
package com.bramenia.tutor.module.lessonhome

import com.vallenix.tutor.common.model.BaseData

/**
 * 问题id
 */
data class LittleTeacherQuestionEntity(
        val questionId: Long = 0L,
        private val questionIdMode: Int = 0) : BaseData() {
    fun getQuestionIdMode(): QuestionIdMode {
        return QuestionIdMode.fromMode(questionIdMode)
    }

    enum class QuestionIdMode(val mode: Int) {
        UNKNOWN(0),
        APE(1),
        INTERACTION(2);

        companion object {
            fun fromMode(mode: Int): QuestionIdMode {
                // Any mode other than 0, 1 or 2, such as 5, maps to UNKNOWN instead of throwing.
                return QuestionIdMode.values().find { it.mode == mode } ?: UNKNOWN
            }
        }
    }
}
