/*
 * Fetches a lesson's prestudy list and a transcoded video's info over HTTP through one Retrofit
 * service. Both suspend methods share one error path: an HTTP failure is wrapped in ApiException,
 * a cancellation passes through unchanged, and any other throwable is wrapped too.
 */
package com.bramenia.tutor.module.prestudy.api

import com.vallenix.tutor.live.video.VideoInfo
import com.bramenia.tutor.infra.api.ApiErrorHandler
import com.bramenia.tutor.infra.api.retrofit.BaseApi
import com.bramenia.tutor.infra.api.retrofit.RetrofitManager
import com.bramenia.tutor.infra.network.retrofit.ApiException
import com.bramenia.tutor.module.prestudy.model.PrestudyList
import java.net.HttpURLConnection
import retrofit2.HttpException
import retrofit2.http.GET
import retrofit2.http.Path
import kotlin.coroutines.cancellation.CancellationException

class PrestudyEpisodeApi(apiTag: String?) : BaseApi(apiTag) {

    /**
     * Built on first use and then shared by both methods, so constructing this class does not call
     * RetrofitManager.
     */
    private val service: PrestudyEpisodeService by lazy {
        RetrofitManager.create(PrestudyEpisodeService::class.java)
    }


    suspend fun loadPrestudyList(lessonId: Int): PrestudyList {
        return try {
            service.getPrestudyInfo(lessonId)
        } catch (e: HttpException) {
            // A 401 sends the user to login before rethrowing, so callers still receive the wrapped
            // error.
            if (e.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                ApiErrorHandler.handleUnauthorized()
            }
            throw ApiException(e)
        } catch (e: CancellationException) {
            throw e
        } catch (t: Throwable) {
            throw ApiException(t)
        }
    }

    /**
     * Uses the same handling as loadPrestudyList, including the 401 redirect before rethrowing.
     */
    suspend fun loadVideoInfo(transcodedVideoId: Long): VideoInfo {
        return try {
            service.getPrestudyVideoInfo(transcodedVideoId)
        } catch (e: HttpException) {
            if (e.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                ApiErrorHandler.handleUnauthorized()
            }
            throw ApiException(e)
        } catch (e: CancellationException) {
            throw e
        } catch (t: Throwable) {
            throw ApiException(t)
        }
    }

    /**
     * The paths start with a slash, so Retrofit resolves them against the host alone and drops any
     * path in the base URL.
     */
    private interface PrestudyEpisodeService {
        @GET(value = "/tutor-exercise-gateway/android/students/current/lessons/{lessonId}/prestudy-list")
        suspend fun getPrestudyInfo(@Path(value = "lessonId") lessonId: Int): PrestudyList

        /**
         * The Kotlin parameter is named videoId but fills the transcodedVideoId placeholder
         * through its Path annotation.
         */
        @GET(value = "/tutor-student-episode/android/transcodedVideos/cyber/{transcodedVideoId}")
        suspend fun getPrestudyVideoInfo(@Path(value = "transcodedVideoId") videoId: Long): VideoInfo
    }


}
