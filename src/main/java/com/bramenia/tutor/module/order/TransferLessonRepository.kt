/*
 * Reads the result of a lesson transfer for an order through a lazily built SaleService. Errors go
 * through the same handling as ProductOrderRepository: cancellation is rethrown, 401 and forbidden
 * codes notify ResultCallback, and failures are wrapped in TutorApiException.
 */
package com.bramenia.tutor.module.order

import com.bramenia.tutor.infra.api.callback.ResultCallback
import com.bramenia.tutor.infra.api.retrofit.RetrofitClient
import com.bramenia.tutor.infra.network.retrofit.TutorApiException
import com.bramenia.tutor.module.order.api.SaleService
import com.bramenia.tutor.module.order.model.TransferLessonResult
import retrofit2.HttpException
import kotlin.coroutines.cancellation.CancellationException

class TransferLessonRepository : TransferDataSource {

    private val apiImpl: SaleService by lazy {
        RetrofitClient
            .createRetrofit(timeout = 12000)
            .create(SaleService::class.java)
    }

    /**
     * The nullable return type lets the service report no transfer result without that counting as
     * a failure.
     */
    override suspend fun getTransferResult(orderId: Int): TransferLessonResult? {
        return try {
            apiImpl.getTransferResult(orderId)
        } catch (e: CancellationException) {
            // Rethrown first so the Throwable catch below never wraps coroutine cancellation.
            throw e
        } catch (e: HttpException) {
            if (e.code() == 401) {
                ResultCallback.goToLogin()
            } else if (ResultCallback.isForbidden(e.code())) {
                ResultCallback.notifyForbidden()
            }
            throw TutorApiException(e)
        } catch (t: Throwable) {
            throw TutorApiException(t)
        }

    }
}
