/*
 * Groups a quiz's questions and derives quiz-wide state from them: submission status, count of
 * correct answers, and whether every answerable question has input. Setting submitted also writes
 * the flag into each question.
 */
package com.vallenix.tutor.live.module.replayquiz.data

import com.vallenix.tutor.live.common.data.BaseData

class ReplayQuiz(
        val id: Long = 0,
        val position: Int = 0,
        val questions: List<ReplayPageQuestion> = emptyList(),
        val type: String = ""
) : BaseData() {
    @Transient
    private var submittedFlag: Boolean = false

    var submitted: Boolean
        get() {
            for (question in questions) {
                // The flag matters only when some question supports answering; a quiz with none
                // always reads as submitted.
                if (question.supportAnswer && !submittedFlag) {
                    return false
                }
            }
            return true

        }
        set(submitted) {
            submittedFlag = submitted
            for (question in questions) {
                question.submitted = submitted
            }
        }

    val singleQuestionQuiz: Boolean
        get() = "singleQuestion" == type

    val continusQuestionQuiz: Boolean
        get() = "continuous" == type

    val correctAnswerCount: Int
        get() {
            var count = 0
            if (submitted) {
                for (question in questions) {
                    if (question.correct) {
                        count++
                    }
                }
            } else {
                // -1 marks an unsubmitted quiz, distinct from a submitted one with zero correct.
                count = -1
            }
            return count
        }

    val supportAnswerQuestionCount: Int
        get() = questions.filter { it.supportAnswer }.size

    val supportAnswer: Boolean
        get() = questions.any { it.supportAnswer }

    val allQuestionsAnswered: Boolean
        get() {
            for (question in questions) {
                // Questions that do not support answering are skipped, so an empty quiz counts as
                // fully answered.
                if (question.supportAnswer && !question.answered) {
                    return false
                }
            }
            return true
        }
}
