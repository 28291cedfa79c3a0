/*
 * Fetches the app-direct link through a lazily created Retrofit service. Cancellation passes
 * through unchanged. Every other failure is rethrown as TutorApiException. For HTTP 401 or a
 * forbidden code, ApiErrorHandler is called first.
 */
package com.vallenix.tutor.module.appdirect

import com.bramenia.tutor.infra.api.ApiErrorHandler
import com.bramenia.tutor.infra.api.retrofit.RetrofitClient
import com.bramenia.tutor.infra.network.retrofit.TutorApiException
import retrofit2.HttpException
import kotlin.coroutines.cancellation.CancellationException

class AppDirectFetcher {
    private val service: AppDirectService by lazy {
        RetrofitClient.create(AppDirectService::class.java)
    }

    suspend fun fetch(
        deviceImei: String?,
        signature: String,
        deviceAndroidId: String,
        oaid: String
    ): AppDirect = try {
        service.getAppDirect(deviceImei, signature, deviceAndroidId, oaid)
    } catch (e: CancellationException) {
        // This is rethrown before the Throwable catch, so coroutine cancellation is not wrapped
        // and still stops the caller.
        throw e
    } catch (e: HttpException) {
        if (e.code() == 401) ApiErrorHandler.goToLogin()
        else if (ApiErrorHandler.isForbidden(e.code())) ApiErrorHandler.notifyForbidden()
        throw TutorApiException(e)
    } catch (e: Throwable) {
        // Every failure but cancellation is wrapped so callers need to catch just one exception
        // type.
        throw TutorApiException(e)
    }
}
