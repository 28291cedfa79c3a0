/*
 * Implements the coin-switch alert check by calling OrderService through a Retrofit client created
 * with timeout 12000. Every failure except coroutine cancellation is rethrown as
 * TutorApiException.
 */
package com.bramenia.tutor.module.payment.repo

import com.bramenia.tutor.infra.api.ApiErrorHandler.goToLogin
import com.bramenia.tutor.infra.api.ApiErrorHandler.isForbidden
import com.bramenia.tutor.infra.api.ApiErrorHandler.notifyForbidden
import com.bramenia.tutor.infra.api.retrofit.RetrofitClient
import com.bramenia.tutor.infra.network.retrofit.TutorApiException
import retrofit2.HttpException
import kotlin.coroutines.cancellation.CancellationException

internal class OrderSwitchRepoImpl : OrderSwitchRepo {

    /**
     * The Retrofit service is built the first time the service property is read, not when this
     * class is constructed.
     */
    private val serviceLazy = lazy { RetrofitClient.createRetrofit(timeout = 12000).create(OrderService::class.java) }

    override suspend fun shouldShowSwitchCoinAlert(orderId: Int): Boolean {
        return try {
            service.shouldShowSwitchCoinAlert(orderId)
        } catch (e: HttpException) {
            // A 401 sends the user to login, and a forbidden code calls notifyForbidden, before
            // the HTTP error is rethrown wrapped.
            if (e.code() == 401) {
                goToLogin()
            } else if (isForbidden(e.code())) {
                notifyForbidden()
            }
            throw TutorApiException(e)
        } catch (c: CancellationException) {
            throw c
        } catch (t: Throwable) {
            throw TutorApiException(t)
        }
    }

    private val service: OrderService
        get() = serviceLazy.value
}
