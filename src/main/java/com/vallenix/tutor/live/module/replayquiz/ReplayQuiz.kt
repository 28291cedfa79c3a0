/*
 * Groups replay questions and derives grading and answering progress; setting submitted copies the
 * flag to every question.
 */
package com.vallenix.tutor.live.module.replayquiz

import com.vallenix.tutor.live.common.data.BaseData

/**
 * 回放的题目
 */
class ReplayQuiz(val id: Long = 0, val position: Int = 0, val questions: List<ReplayPageQuestion> = listOf(), val type: String = "") : BaseData() {
    @Transient var submitted = false
        set(value) {
            field = value
            questions.forEach { it.submitted = value }
        }

    val correctAnswerCount: Int
        get() = if (submitted) questions.filter { it.correct }.count() else -1

    val singleQuestionQuiz: Boolean
        get() = type == "singleQuestion"

    val continusQuestionQuiz: Boolean
        get() = type == "continuous"

    val supportAnswerQuestionCount: Int
        get() = questions.filter { it.supportAnswer }.count()

    val supportAnswer: Boolean
        get() = questions.any { it.supportAnswer }

    /**
     * Questions that don't support answers are skipped, so a quiz with none is fully answered.
     */
    val allQuestionsAnswered: Boolean
        get() = questions.none { it.supportAnswer && !it.answered }
}
