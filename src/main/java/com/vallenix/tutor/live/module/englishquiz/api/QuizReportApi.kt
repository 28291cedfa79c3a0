/*
 * Declares the two suspend requests that each quiz variant's API implements, so callers can submit
 * answers and load full reports without knowing which endpoints serve them.
 */
package com.vallenix.tutor.live.module.englishquiz.api

import com.vallenix.tutor.live.data.quiz.UserQuizAnswer
import com.vallenix.tutor.live.module.englishquiz.data.EnglishQuizReport
import com.vallenix.tutor.live.module.englishquiz.data.FullEnglishQuizReport

/**
 * Interface of requesting quiz report data.
 */
interface QuizReportApi {
    /**
     * Nullable result: implementations pass the service's nullable body through as is.
     */
    suspend fun submitAnswer2(roomId: Int,
                      teamId: Int,
                      quizId: Long,
                      answers: UserQuizAnswer): EnglishQuizReport?

    suspend fun getFullQuizReport2(roomId: Int,
                           teamId: Int,
                           quizId: Long): FullEnglishQuizReport?
}
