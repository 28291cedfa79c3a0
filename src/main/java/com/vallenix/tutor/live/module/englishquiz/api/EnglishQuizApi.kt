/*
 * Wraps the exercise and replay gateway endpoints for English quizzes behind QuizReportApi. A
 * private Retrofit interface declares the endpoints. A factory object builds that interface from
 * ApiClient's Retrofit the first time service is read, and the public methods pass their room,
 * team and quiz ids to it. Submitting answers and loading full reports are suspend calls that
 * return nullable bodies. The team correct-ratio rank comes back as a Call for the caller to run;
 * for replays, a cached rank list is searched first and the gateway is asked only when no entry
 * matches.
 */
package com.vallenix.tutor.live.module.englishquiz.api

import com.vallenix.tutor.live.data.quiz.QuizTeamCorrectRateRank
import com.vallenix.tutor.live.data.quiz.UserQuizAnswer
import com.vallenix.tutor.live.helper.ReplayCache
import com.vallenix.tutor.live.module.englishquiz.data.EnglishQuizReport
import com.vallenix.tutor.live.module.englishquiz.data.FullEnglishQuizReport
import com.vallenix.tutor.live.network.ImmediateCall
import com.vallenix.tutor.live.network.api.ApiClient
import com.google.gson.reflect.TypeToken
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

class EnglishQuizApi : QuizReportApi {

    private interface EnglishQuizService {
        @POST(
            "/tutor-live-exercise-gateway/android" +
            "/english-quiz/rooms/{roomId}/teams/{teamId}/quizzes/{quizId}/exercise"
        )
        suspend fun submitAnswer(@Path("roomId") roomId: Int,
                         @Path("teamId") teamId: Int,
                         @Path("quizId") quizId: Long,
                         @Body answers: UserQuizAnswer): EnglishQuizReport?

        @GET(
            "/tutor-live-exercise-gateway/android"
            + "/english-quiz/rooms/{roomId}/teams/{teamId}/quizzes/{quizId}/full-report"
        )
        suspend fun getFullQuizReport(@Path("roomId") roomId: Int,
                              @Path("teamId") teamId: Int,
                              @Path("quizId") quizId: Long): FullEnglishQuizReport?

        @GET(
            "/tutor-live-single-question-exercise/android"
            + "/rooms/{roomId}/teams/{teamId}/quizzes/{quizId}/team-correct-ratio")
        /**
         * Not suspend: it returns an unexecuted Call, so the caller chooses whether to execute or
         * enqueue it.
         */
        fun getTeamCorrectRatioRank(
            @Path("roomId") roomId: Int,
            @Path("teamId") teamId: Int,
            @Path("quizId") quizId: Long): Call<QuizTeamCorrectRateRank>


        @GET(
                "/tutor-replay-gateway/android"
                        + "/exercise/rooms/{roomId}/teams/{teamId}/quizzes/{quizId}/team-correct-ratio")
        /**
         * Same response type as the live rank request, but it is served by the replay gateway.
         */
        fun getTeamCorrectRatioRankForReplay(
                @Path("roomId") roomId: Int,
                @Path("teamId") teamId: Int,
                @Path("quizId") quizId: Long): Call<QuizTeamCorrectRateRank>
    }

    /**
     * Passed straight to lazy, which accepts any () -> T, so invoke runs once, when service is
     * first read.
     */
    private object EnglishQuizServiceFactory : () -> EnglishQuizService {
        override fun invoke(): EnglishQuizService {
            return ApiClient.getRetrofit().create(EnglishQuizService::class.java)
        }
    }

    /**
     * The Retrofit service is created on first use, so ApiClient.getRetrofit() must be ready before any
     * call here.
     */
    private val service by lazy(EnglishQuizServiceFactory)

    override suspend fun submitAnswer2(roomId: Int, teamId: Int, quizId: Long, answer: UserQuizAnswer): EnglishQuizReport? {
        return service.submitAnswer(roomId, teamId, quizId, answer)
    }

    override suspend fun getFullQuizReport2(roomId: Int, teamId: Int, quizId: Long): FullEnglishQuizReport? {
        return service.getFullQuizReport(roomId, teamId, quizId)
    }

    /**
     * Not part of QuizReportApi, so callers need an EnglishQuizApi reference to reach the live
     * rank request.
     */
    fun getTeamCorrectRatioRank2(roomId: Int, teamId: Int, quizId: Long): Call<QuizTeamCorrectRateRank> {
        return service.getTeamCorrectRatioRank (roomId,teamId,quizId)
    }

    /**
     * Answers with the cached rank of the quiz if there is one, else requests it from the replay gateway.
     */
    fun getCachedTeamCorrectRatioRank(roomId: Int, teamId: Int, quizId: Long) : Call<QuizTeamCorrectRateRank> {
        val replayCache = ReplayCache.getDefault()
        // The path is built from roomId alone, so the list read from it is filtered by quizId
        // below.
        val path = replayCache.getUnifiedQuizRankPath(roomId)
        val result = replayCache.readCacheObject(path, TeamRankListToken().type) as List<QuizTeamCorrectRateRank>?
        if (result != null) {
            val list = ArrayList<QuizTeamCorrectRateRank>()
            for (item in result) {
                if (item.quizId == quizId) {
                    list.add(item)
                }
            }
            // Returns at the first matching entry; with cached quiz ids [7, 9, 9] and quizId 9,
            // the first 9 is wrapped. An empty list falls through to the network request.
            for (item in list) {
                return CachedRankCall(item)
            }
        }
        return service.getTeamCorrectRatioRankForReplay(roomId,teamId,quizId)
    }

    /**
     * Subclassing TypeToken keeps the generic List element type at runtime, so the cache reader
     * can rebuild typed items.
     */
    private class TeamRankListToken : TypeToken<List<QuizTeamCorrectRateRank>>()

    /**
     * Wraps a rank already in memory as a Call, so cache hits and network requests share one
     * return type.
     */
    private class CachedRankCall(private val rank: QuizTeamCorrectRateRank) : ImmediateCall<QuizTeamCorrectRateRank>()  {
        override fun produce(): QuizTeamCorrectRateRank {
            return rank
        }
    }
}
