/*
 * Loads a lesson's QQ group info as a suspend call on its own Retrofit instance. Every failure
 * except cancellation is turned into TutorApiException, and HTTP errors first trigger the login or
 * forbidden handling.
 */
package com.bramenia.tutor.module.payment.api

import com.bramenia.tutor.infra.api.ApiErrorHandler
import com.bramenia.tutor.infra.api.retrofit.RetrofitClient
import com.bramenia.tutor.infra.network.retrofit.TutorApiException
import com.bramenia.tutor.module.payment.model.LessonQQGroupInfo
import retrofit2.HttpException
import retrofit2.http.GET
import retrofit2.http.Path
import kotlin.coroutines.cancellation.CancellationException

class LessonQQGroupApi {

    private val service: LessonQQGroupService by lazy {
        // Unlike the callback-based APIs, it builds a dedicated Retrofit instance with a custom
        // timeout instead of using create2.
        RetrofitClient.createRetrofit(timeout = 12000).create(LessonQQGroupService::class.java)
    }
    suspend fun fetchLessonQQGroupInfo(lessonId: Int): LessonQQGroupInfo {
        try {
            return service.getLessonQQGroupInfo(lessonId)
        } catch (e: CancellationException) {
            throw e
        } catch (httpException: HttpException) {
            // A 401 sends the user to login, and other codes are checked with isForbidden. In
            // either case the error is still rethrown wrapped.
            if (httpException.code() == 401) {
                ApiErrorHandler.goToLogin()
            } else if (ApiErrorHandler.isForbidden(httpException.code())) {
                ApiErrorHandler.notifyForbidden()
            }
            throw TutorApiException(httpException)
        } catch (e: Throwable) {
            throw TutorApiException(e)
        }
    }

    private interface LessonQQGroupService {
        /**
         * The leading slash makes Retrofit resolve this path from the host root, ignoring any path
         * in the base URL.
         */
        @GET("/tutor-student-episode/android/v2/lessons/{lessonId}/qq")
        suspend fun getLessonQQGroupInfo(@Path("lessonId") lessonId: Int): LessonQQGroupInfo
    }
}
