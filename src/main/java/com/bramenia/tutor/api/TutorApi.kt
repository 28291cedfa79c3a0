/*
 * Wraps the Retrofit push-token service in suspend calls. Every failure except coroutine
 * cancellation is turned into TutorApiException, so callers catch a single type.
 */
package com.bramenia.tutor.api

import com.bramenia.tutor.infra.api.retrofit.RetrofitClient
import com.bramenia.tutor.infra.network.retrofit.TutorApiException
import kotlin.coroutines.cancellation.CancellationException

/**
 * Push token calls on top of [TokenRegisterService]; any failure of a call but coroutine
 * cancellation is thrown as [TutorApiException], as the other repositories do.
 */
class TutorApi {
    /**
     * The Retrofit service is created on first use, so constructing a TutorApi does no work until
     * a call is made.
     */
    private val service: TokenRegisterService by lazy {
        RetrofitClient.create(TokenRegisterService::class.java)
    }

    /**
     * 向服务器注册 push token
     */
    suspend fun registerPushToken(token: String, channel: Int, naId: Int) {
        try {
            service.registerToken(token, channel, naId)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            throw TutorApiException(e)
        }
    }

    /**
     * Sent on logout: reports the device's push channel so the server stops pushing to it.
     */
    suspend fun reportPushChannel(channel: Int, naId: Int) {
        try {
            // Only the channel and naId are sent on this path; no token is involved.
            service.unregisterToken(channel, naId)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            throw TutorApiException(e)
        }
    }
}
