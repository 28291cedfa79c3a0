/*
 * Holds one student's result for a single quiz and answers per-question lookups on it. Each helper
 * goes through getAnswerResult and returns an empty array or false when the report or the question
 * is missing.
 */
package com.vallenix.tutor.live.module.englishquiz.data

import com.vallenix.tutor.live.common.data.BaseData
import com.vallenix.tutor.live.data.quiz.ChoiceCorrectAnswer
import com.vallenix.tutor.live.data.quiz.LiveQuiz
import com.vallenix.tutor.live.data.quiz.QuizAnswerResult

/**
 * single quiz report
 */
data class EnglishQuizReport(
        val studentId: Int = 0,
        val quiz: LiveQuiz?,
        val quizAnswerResult: QuizAnswerResult?,
        val rewardScore: Int = 0
) : BaseData() {

    /**
     * Falls back to 0 when quiz is null.
     */
    val quizId: Long
        get() = quiz?.id ?: 0

    /**
     * 根据习题id获取该题的答题报告
     * @param pageId 习题id
     * @return 答案信息
     */
    fun getAnswerResult(pageId: Int): QuizAnswerResult.AnswerResult? {
        return quizAnswerResult?.getQuestionAnswerResult(pageId)
    }

    /**
     * 该用户的答案选项下标集合
     * @param pageId 习题id
     * @return 下标数组
     */
    fun getUserOption(pageId: Int): IntArray {
        val answerResult = getAnswerResult(pageId)
        return answerResult?.userOption ?: IntArray(0)
    }

    /**
     * 正确答案的选项下标集合
     * @param pageId 习题id
     * @return 下标数组
     */
    fun getCorrectOption(pageId: Int): IntArray {
        val answerResult = getAnswerResult(pageId)
        // Only choice answers carry option indexes; any other correct-answer type gives an empty
        // array.
        if (answerResult?.correctAnswer is ChoiceCorrectAnswer) {
            return (answerResult.correctAnswer as ChoiceCorrectAnswer).correctOptionIndexes
        }
        return IntArray(0)
    }

    fun isUserAnswerCorrect(pageId:Int):Boolean {
        val answerResult = getAnswerResult(pageId)
        // Returns false both for a wrong answer and for a page with no result.
        return answerResult?.isCorrect ?: false
    }
}
