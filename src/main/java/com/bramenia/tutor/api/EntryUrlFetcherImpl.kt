/*
 * Fetches entry URLs through a HomeService built by RetrofitClient on first use and maps failures.
 * An HTTP 401 sends the user to login, and a code judged forbidden triggers a notice. Every error
 * except cancellation reaches the caller wrapped in TutorApiException.
 */
package com.bramenia.tutor.api

import com.bramenia.tutor.infra.api.ApiErrorHandler
import com.bramenia.tutor.infra.api.retrofit.RetrofitClient
import com.bramenia.tutor.infra.network.retrofit.TutorApiException
import com.bramenia.tutor.model.EntryUrlKV
import retrofit2.HttpException
import kotlin.coroutines.cancellation.CancellationException

class EntryUrlFetcherImpl : EntryUrlFetcher {

    private val service by lazy {
        RetrofitClient.create(HomeService::class.java)
    }

    override suspend fun fetchEntryUrl(key: String): EntryUrlKV {
        return try {
            return service.getEntryUrl(key)
        } catch (e: CancellationException) {
            throw e
        } catch (e: HttpException) {
            if (e.code() == 401) {
                ApiErrorHandler.ResultCallback.goToLogin()
            } else if (ApiErrorHandler.ResultCallback.isForbidden(e.code())) {
                ApiErrorHandler.ResultCallback.notifyForbidden()
            }
            throw TutorApiException(e)
        } catch (e: Throwable) {
            throw TutorApiException(e)
        }
    }
}
