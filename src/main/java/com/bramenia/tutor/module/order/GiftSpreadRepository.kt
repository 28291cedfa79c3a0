/*
 * Calls the sale service to transfer a lesson or to create a gift spread order, and turns every
 * failure except cancellation into TutorApiException. Both methods share one lazily built service
 * and the same error path: an HTTP 401 sends the user to login, and a code that isForbidden
 * accepts triggers the forbidden notice.
 */
package com.bramenia.tutor.module.order

import com.bramenia.tutor.infra.api.ApiErrorHandler
import com.bramenia.tutor.infra.api.retrofit.RetrofitClient
import com.bramenia.tutor.infra.network.retrofit.TutorApiException
import com.bramenia.tutor.module.order.api.SaleService
import com.bramenia.tutor.module.order.model.CreateGiftSpreadOrderResponse
import com.bramenia.tutor.module.order.model.TransferLessonResponse
import retrofit2.HttpException
import kotlin.coroutines.cancellation.CancellationException

class GiftSpreadRepository {
    /**
     * Built on first use with a timeout of 12000 passed to createRetrofit, then reused by both
     * calls.
     */
    private val saleService by lazy {
        RetrofitClient.createRetrofit(timeout = 12000).create(SaleService::class.java)
    }

    suspend fun transferLesson(lessonId: Int, createOrderId: Int, orderId: Int, currentRatio: Int):
            TransferLessonResponse = try {
        // A null response body fails the !! check and is wrapped as TutorApiException by the
        // Throwable branch.
        this.saleService.doTransfer(lessonId, createOrderId, orderId, currentRatio)!!
    } catch (e: HttpException) {
        if (e.code() == 401) {
            ApiErrorHandler.goToLogin()
        } else if (ApiErrorHandler.isForbidden(e.code())) {
            ApiErrorHandler.notifyForbidden()
        }
        throw TutorApiException(e)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        throw TutorApiException(e)
    }

    suspend fun createGiftSpread(lessonId: Int, createOrderId: Int): CreateGiftSpreadOrderResponse =
            try {
                this.saleService.createGiftSpreadOrder(lessonId, createOrderId)!!
            } catch (e: HttpException) {
                if (e.code() == 401) {
                    ApiErrorHandler.goToLogin()
                } else if (ApiErrorHandler
                            .isForbidden(e.code())
                ) {
                    ApiErrorHandler.notifyForbidden()
                }
                throw TutorApiException(e)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                throw TutorApiException(e)
            }
}
