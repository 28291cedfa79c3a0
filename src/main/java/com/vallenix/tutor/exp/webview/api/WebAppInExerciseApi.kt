/*
 * Wraps three GET endpoints of the exercise gateway in suspend functions that return the decoded
 * body. The Retrofit service behind them is built once through RetrofitClient. Each wrapper shares
 * one error path: coroutine cancellation is rethrown untouched, an HTTP 401 calls
 * ResultCallback.goToLogin(), and a code that ResultCallback.isForbidden accepts calls
 * notifyForbidden(). After that, every failure is thrown as TutorApiException.
 */
package com.vallenix.tutor.exp.webview.api

import com.vallenix.tutor.exp.webview.data.OutRoomPreloadInfos
import com.vallenix.tutor.live.download.webapp.WebAppBox
import com.bramenia.tutor.infra.api.callback.ResultCallback
import com.bramenia.tutor.infra.api.retrofit.RetrofitClient
import com.bramenia.tutor.infra.network.retrofit.TutorApiException
import retrofit2.HttpException
import retrofit2.http.GET
import retrofit2.http.Path
import kotlin.coroutines.cancellation.CancellationException

class WebAppInExerciseApi {
    /**
     * Lazy, so the Retrofit proxy is created on the first fetch rather than when this object is
     * constructed.
     */
    private val service by lazy { RetrofitClient.create(WebAppInExerciseService::class.java) }

    suspend fun fetchWebAppBoxInExercise(episodeId: Int, homeworkId: Int): List<WebAppBox> {
        return try {
            service.getWebAppBoxInExercise(episodeId, homeworkId)
        } catch (e: CancellationException) {
            throw e
        } catch (e: HttpException) {
            // The when has no else branch. A 401 only goes to login and is never also checked as
            // forbidden, while other codes such as 500 just fall through to the throw.
            when {
                e.code() == 401 -> ResultCallback.goToLogin()
                ResultCallback.isForbidden(e.code()) -> ResultCallback.notifyForbidden()
            }
            // The side effects run first, and the wrapped exception is still thrown, so the
            // caller's flow ends too.
            throw TutorApiException(e)
        } catch (t: Throwable) {
            // Every non-HTTP failure but cancellation is wrapped the same way, so callers need to
            // catch only TutorApiException.
            throw TutorApiException(t)
        }
    }

    /**
     * Same error handling as fetchWebAppBoxInExercise, here keyed by lesson and then episode.
     */
    suspend fun fetchWebAppBoxInPreStudy(lessonId: Int, episodeId: Int): List<WebAppBox> {
        return try {
            service.getWebAppBoxInPreStudy(lessonId, episodeId)
        } catch (e: CancellationException) {
            throw e
        } catch (e: HttpException) {
            when {
                e.code() == 401 -> ResultCallback.goToLogin()
                ResultCallback.isForbidden(e.code()) -> ResultCallback.notifyForbidden()
            }
            throw TutorApiException(e)
        } catch (t: Throwable) {
            throw TutorApiException(t)
        }
    }

    suspend fun fetchOutRoomPreloadInfos(): OutRoomPreloadInfos {
        return try {
            service.getOutRoomPreloadInfos()
        } catch (e: CancellationException) {
            throw e
        } catch (e: HttpException) {
            when {
                e.code() == 401 -> ResultCallback.goToLogin()
                ResultCallback.isForbidden(e.code()) -> ResultCallback.notifyForbidden()
            }
            throw TutorApiException(e)
        } catch (t: Throwable) {
            throw TutorApiException(t)
        }
    }

    interface WebAppInExerciseService {
        @GET("/tutor-exercise-gateway/android/students/current/episodes/{episodeId}/homeworks/{homeworkId}/webappbox")
        suspend fun getWebAppBoxInExercise(@Path("episodeId") episodeId: Int, @Path("homeworkId") homeworkId: Int): List<WebAppBox>

        @GET("/tutor-exercise-gateway/android/students/current/lessons/{lessonId}/episodes/{episodeId}/prestudy/webappbox")
        suspend fun getWebAppBoxInPreStudy(@Path("lessonId") lessonId: Int, @Path("episodeId") episodeId: Int): List<WebAppBox>

        @GET("/tutor-exercise-gateway/android/preload/outroom-preload-infos")
        suspend fun getOutRoomPreloadInfos(): OutRoomPreloadInfos
    }
}
