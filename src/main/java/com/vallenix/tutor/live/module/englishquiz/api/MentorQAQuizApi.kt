/*
 * Sends answers and fetches full reports for the english-style-quiz endpoints. It follows the same
 * QuizReportApi contract as EnglishQuizApi but uses its own URL segment. The two overrides pass
 * their ids to a private Retrofit interface, which a factory object creates from ApiClient's
 * Retrofit on first use of service.
 */
package com.vallenix.tutor.live.module.englishquiz.api

import com.vallenix.tutor.live.data.quiz.UserQuizAnswer
import com.vallenix.tutor.live.module.englishquiz.data.EnglishQuizReport
import com.vallenix.tutor.live.module.englishquiz.data.FullEnglishQuizReport
import com.vallenix.tutor.live.network.api.ApiClient
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Api of EnglishStyleQuiz.
 */
class MentorQAQuizApi : QuizReportApi {

    /**
     * Passes the result through unchanged, so a null report from the service reaches the caller as
     * null.
     */
    override suspend fun submitAnswer2(roomId: Int, teamId: Int, quizId: Long, answer: UserQuizAnswer): EnglishQuizReport? {
        return service.submitAnswer(roomId, teamId, quizId, answer)
    }

    override suspend fun getFullQuizReport2(roomId: Int, teamId: Int, quizId: Long): FullEnglishQuizReport? {
        return service.getFullQuizReport(roomId, teamId, quizId)
    }

    /**
     * Same methods and return types as the English quiz service; only the english-style-quiz path
     * segment differs.
     */
    private interface MentorQAQuizService {

        @POST(
            "/tutor-live-exercise-gateway/android" +
            "/english-style-quiz/rooms/{roomId}/teams/{teamId}/quizzes/{quizId}/exercise"
        )
        suspend fun submitAnswer(
            @Path("roomId") roomId: Int,
            @Path("teamId") teamId: Int,
            @Path("quizId") quizId: Long,
            @Body answers: UserQuizAnswer
        ): EnglishQuizReport?

        @GET(
            "/tutor-live-exercise-gateway/android"
                + "/english-style-quiz/rooms/{roomId}/teams/{teamId}/quizzes/{quizId}/full-report"
        )
        suspend fun getFullQuizReport(
            @Path("roomId") roomId: Int,
            @Path("teamId") teamId: Int,
            @Path("quizId") quizId: Long
        ): FullEnglishQuizReport?
    }

    /**
     * Implements () -> MentorQAQuizService so it can be handed to lazy, which calls invoke once
     * and keeps the result.
     */
    private object MentorQAServiceFactory : () -> MentorQAQuizService {
        override fun invoke(): MentorQAQuizService {
            return ApiClient.getRetrofit().create(MentorQAQuizService::class.java)
        }
    }

    /**
     * Created lazily on first use, so ApiClient.getRetrofit() must be set up before the first call.
     */
    private val service: MentorQAQuizService by lazy(MentorQAServiceFactory)

}
