/*
 * Provides the network calls behind video-lesson exercises: one report load that uses a callback,
 * and suspend methods that each take a VideoExerciseRequestBundle, fill URL path segments from its
 * ids and call a lazily built Retrofit interface. Every suspend method catches every Throwable and
 * returns null or false instead of throwing. An HttpException with code 401 also triggers
 * ResultCallback.goToLogin before that fallback value is returned. Animation and pre-study
 * endpoints are split across two private interfaces, and fetchExerciseUrl goes through the scheme
 * handler from ServiceLocator rather than Retrofit.
 */
package com.bramenia.tutor.primary.module.video.exercise.api

import com.bramenia.android.mediator.ServiceLocator
import com.bramenia.tutor.infra.api.callback.ResultCallback
import com.bramenia.tutor.infra.api.retrofit.ApiCallback
import com.bramenia.tutor.infra.api.retrofit.BaseApi
import com.bramenia.tutor.infra.api.retrofit.RetrofitClient
import com.bramenia.tutor.primary.module.video.exercise.model.ExerciseInfo
import com.bramenia.tutor.primary.module.video.exercise.model.PreStudyExercise
import com.bramenia.tutor.primary.module.video.exercise.model.VideoConfigs
import com.bramenia.tutor.primary.module.video.exercise.model.toExerciseInfo
import com.bramenia.tutor.primary.module.video.exercise.report.ReportResult
import retrofit2.Call
import retrofit2.HttpException
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

class VideoExerciseApi constructor(apiTag: String?) : BaseApi(apiTag) {

    /**
     * The proxy is created on first use, not at construction, and each VideoExerciseApi instance
     * keeps its own.
     */
    private val service by lazy { RetrofitClient.create(AnimationService::class.java) }

    private val preStudyService by lazy { RetrofitClient.create(PreStudyService::class.java) }

    fun loadReport(request: VideoExerciseRequestBundle, apiCallback: ApiCallback<ReportResult>) {
        // Nothing is caught here: the Call is handed to BaseApi.enqueue, so failures and any 401
        // handling follow whatever enqueue does with apiCallback.
        enqueue(service.getReport(request.episodeId, request.lessonId, request.teamId), apiCallback)
    }

    /**
     * Callers get null for any failure, whether HTTP error, parsing error or other exception, so
     * they cannot tell the cases apart; only a 401 has the extra side effect of going to login.
     */
    suspend fun fetchExerciseInfo(request: VideoExerciseRequestBundle): ExerciseInfo? {
        return try {
            service.getExerciseId(request.episodeId, request.lessonId, request.teamId)
        } catch (httpException: HttpException) {
            if (httpException.code() == 401) {
                ResultCallback.goToLogin()
            }
            null
        } catch (_: Throwable) {
            null
        }
    }

    suspend fun fetchVideoConfigs(request: VideoExerciseRequestBundle): VideoConfigs? {
        return try {
            service.getVideoConfig(request.episodeId, request.lessonId, request.teamId)
        } catch (httpException: HttpException) {
            if (httpException.code() == 401) {
                ResultCallback.goToLogin()
            }
            null
        } catch (_: Throwable) {
            null
        }
    }

    /**
     * Sends lessonId, teamId and exerciseId, so request.exerciseId must already hold the exercise
     * to submit; episodeId is not used.
     */
    suspend fun submitExercise(request: VideoExerciseRequestBundle): Boolean {
        return try {
            // The endpoint returns no body, so success means only that the call completed without
            // throwing.
            service.submitExercise(request.lessonId, request.teamId, request.exerciseId)
            true
        } catch (httpException: HttpException) {
            if (httpException.code() == 401) {
                ResultCallback.goToLogin()
            }
            false
        } catch (_: Throwable) {
            false
        }
    }

    suspend fun fetchPreStudyExercise(request: VideoExerciseRequestBundle): ExerciseInfo? {
        return try {
            // The server answers with PreStudyExercise, and toExerciseInfo converts it so callers
            // get the same type as fetchExerciseInfo. An exception thrown during that conversion
            // is also caught and yields null. The inner return leaves the function directly, with
            // the same result as the try expression.
            return preStudyService.getExerciseId(request.episodeId, request.lessonId, request.teamId).toExerciseInfo()
        } catch (httpException: HttpException) {
            if (httpException.code() == 401) {
                ResultCallback.goToLogin()
            }
            null
        } catch (_: Throwable) {
            null
        }
    }

    suspend fun fetchPreStudyVideoConfigs(request: VideoExerciseRequestBundle): VideoConfigs? {
        return try {
            return preStudyService.getVideoConfig(request.episodeId, request.lessonId, request.teamId)
        } catch (httpException: HttpException) {
            if (httpException.code() == 401) {
                ResultCallback.goToLogin()
            }
            null
        } catch (_: Throwable) {
            null
        }
    }

    suspend fun fetchExerciseUrl(request: VideoExerciseRequestBundle): String? {
        return try {
            // The HttpException branch applies only if fetchContentLink throws that type; any
            // other failure falls to the Throwable branch and gives null.
            ServiceLocator.getSchemeHandler().fetchContentLink(request.episodeId, request.lessonId, request.teamId)
        } catch (httpException: HttpException) {
            if (httpException.code() == 401) {
                ResultCallback.goToLogin()
            }
            null
        } catch (_: Throwable) {
            null
        }
    }

    private interface AnimationService {
        @GET("/tutor-exercise-gateway/android/students/current/lessons/{lessonId}/teams/{teamId}/episodes/{episodeId}/animation/report")
        fun getReport(@Path("episodeId") episodeId: Int, @Path("lessonId") lessonId: Int, @Path("teamId") teamId: Int): Call<ReportResult>

        @GET("/tutor-exercise-gateway/android/students/current/lessons/{lessonId}/teams/{teamId}/episodes/{episodeId}/animation/exercise")
        suspend fun getExerciseId(@Path("episodeId") episodeId: Int, @Path("lessonId") lessonId: Int, @Path("teamId") teamId: Int): ExerciseInfo

        /**
         * Unlike the other endpoints, this one sits under a different path prefix and is a POST.
         */
        @POST("/tutor-lesson-exercise/android/lessons/{lessonId}/teams/{teamId}/exercises/{exerciseId}/submit-exercise")
        suspend fun submitExercise(
            @Path("lessonId") lessonId: Int,
            @Path("teamId") teamId: Int,
            @Path("exerciseId") exerciseId: Int
        )

        @GET("/tutor-exercise-gateway/android/students/current/lessons/{lessonId}/teams/{teamId}/episodes/{episodeId}/animations/video-configs")
        suspend fun getVideoConfig(
            @Path("episodeId") episodeId: Int,
            @Path("lessonId") lessonId: Int,
            @Path("teamId") teamId: Int
        ): VideoConfigs
    }

    private interface PreStudyService {

        /**
         * Uses the same id segments as the animation endpoints, but with a prestudy segment, and
         * returns PreStudyExercise rather than ExerciseInfo.
         */
        @GET("/tutor-exercise-gateway/android/students/current/lessons/{lessonId}/teams/{teamId}/episodes/{episodeId}/prestudy/exercise")
        suspend fun getExerciseId(
            @Path("episodeId") episodeId: Int,
            @Path("lessonId") lessonId: Int,
            @Path("teamId") teamId: Int
        ): PreStudyExercise

        @GET("/tutor-exercise-gateway/android/students/current/lessons/{lessonId}/teams/{teamId}/episodes/{episodeId}/prestudy/video-configs")
        suspend fun getVideoConfig(
            @Path("episodeId") episodeId: Int,
            @Path("lessonId") lessonId: Int,
            @Path("teamId") teamId: Int
        ): VideoConfigs
    }
}
