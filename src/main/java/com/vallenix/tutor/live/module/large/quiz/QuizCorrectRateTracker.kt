/*
 * Collects the ids of correctly answered quizzes from full and single reports and divides their
 * count by the tested quiz count to get a correct rate.
 */
package com.vallenix.tutor.live.module.large.quiz

import com.vallenix.tutor.live.data.quiz.FullSingleQuizReport
import com.vallenix.tutor.live.data.quiz.QuizReport

class QuizCorrectRateTracker
{
    var correctRate = 0.0
        private set

    // A set, so a quiz id reported more than once counts only once toward the rate.
    val correctQuizIds = hashSetOf<Long>()

    fun updateFromFullReport(report: FullSingleQuizReport, minCount: Int)
    {
        if (report.correctQuizIds != null)
        {
            correctQuizIds.addAll(report.correctQuizIds!!)
        }
        // minCount sets a floor on the divisor: 3 ids, 2 tested and minCount 5 give 3/5 = 0.6.
        val count = Math.max(report.submitReport?.testedSingleQuestionQuizCount?:0, minCount)
        correctRate = if (count == 0) 0.0 else correctQuizIds.size * 1.0 / count
    }

    fun updateFromReport(report: QuizReport)
    {
        if (report.correctAnswerCount == 1)
        {
            correctQuizIds.add(report.quizId)
        }
        correctRate = if (report.testedSingleQuestionQuizCount == 0) 0.0 else correctQuizIds.size * 1.0 / report.testedSingleQuestionQuizCount
    }
}
