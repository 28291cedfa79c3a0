/*
 * Fetches playback info for a video over Retrofit and turns every failure into one exception type.
 * Each public suspend method calls one endpoint of the shared service. On an HTTP error, a 401
 * starts the login flow and a forbidden code sends a forbidden notice. Any non-cancellation
 * failure is then rethrown wrapped in TutorApiException, while cancellation passes through
 * unchanged.
 */
package com.bramenia.tutor.module.playvideo.api

import com.vallenix.tutor.live.video.VideoInfo
import com.bramenia.tutor.infra.api.callback.ResultCallback
import com.bramenia.tutor.infra.api.retrofit.BaseApi
import com.bramenia.tutor.infra.api.retrofit.RetrofitClient
import com.bramenia.tutor.infra.network.retrofit.TutorApiException
import java.net.HttpURLConnection
import retrofit2.HttpException
import retrofit2.http.GET
import retrofit2.http.Path
import kotlin.coroutines.cancellation.CancellationException

class PlayVideoApi(apiTag: String?) : BaseApi(apiTag) {

    /**
     * The Retrofit service is built on first use rather than when the API object is constructed,
     * and then reused by both fetch methods.
     */
    private val service: PlayVideoService by lazy { RetrofitClient.create2(PlayVideoService::class.java) }

    private interface PlayVideoService {

        @GET("/tutor-student-episode/android/transcodedVideos/cyber/{transcodedVideoId}")
        suspend fun getVideoInfo(@Path("transcodedVideoId") videoId: Long): VideoInfo

        @GET("/tutor-live-streaming-meta/android/m3u8/{videoId}")
        suspend fun getOneOnOneReplayVideoInfo(@Path("videoId") videoId: Long): VideoInfo
    }

    suspend fun fetchVideoInfo(videoId: Long): VideoInfo {
        return try {
            service.getVideoInfo(videoId)
        } catch (e: CancellationException) {
            // Rethrowing cancellation as-is keeps coroutine cancellation working; it must come
            // before the Throwable clause or it would be wrapped.
            throw e
        } catch (e: HttpException) {
            // A 401 is checked first, so isForbidden is not consulted for it.
            if (e.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                ResultCallback.goToLogin()
            } else if (ResultCallback.isForbidden(e.code())) {
                ResultCallback.notifyForbidden()
            }
            // Callers only ever see TutorApiException or a cancellation. This clause must stay
            // above the Throwable one or login handling is skipped.
            throw TutorApiException(e)
        } catch (throwable: Throwable) {
            throw TutorApiException(throwable)
        }
    }

    /**
     * Mirrors fetchVideoInfo's error handling but hits the one-on-one replay endpoint, passing the
     * replay ID as its videoId path segment.
     */
    suspend fun fetchOneOnOneReplayVideoInfo(oneOnOneReplayId: Long): VideoInfo {
        return try {
            service.getOneOnOneReplayVideoInfo(oneOnOneReplayId)
        } catch (e: CancellationException) {
            throw e
        } catch (e: HttpException) {
            if (e.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                ResultCallback.goToLogin()
            } else if (ResultCallback.isForbidden(e.code())) {
                ResultCallback.notifyForbidden()
            }
            throw TutorApiException(e)
        } catch (throwable: Throwable) {
            throw TutorApiException(throwable)
        }
    }

}
