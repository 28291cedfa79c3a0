/*
 * Fetches order details, runs gift-spread refunds and lists lesson adjustments through Retrofit
 * services, picking the endpoint from the product-type string the repository was built with. Each
 * call runs inside the same try chain: coroutine cancellation is rethrown as is, HTTP errors first
 * notify ResultCallback, and every failure then reaches the caller as a TutorApiException. The two
 * services are built lazily on first use and then reused by later calls.
 */
package com.bramenia.tutor.module.order

import com.bramenia.tutor.infra.api.callback.ResultCallback
import com.bramenia.tutor.infra.api.retrofit.RetrofitClient
import com.bramenia.tutor.infra.network.retrofit.TutorApiException
import com.bramenia.tutor.module.order.api.PaymentService
import com.bramenia.tutor.module.order.api.SaleService
import com.bramenia.tutor.module.order.model.LessonAdjustment
import com.bramenia.tutor.module.order.model.OrderDetail
import com.bramenia.tutor.module.order.model.base.OrderProductType
import retrofit2.HttpException
import kotlin.coroutines.cancellation.CancellationException

/**
 * orderProductType is matched against OrderProductType constant names; a string matching none of
 * them behaves like lesson.
 */
class ProductOrderRepository(private val orderProductType: String) : OrderDataSource {

    /**
     * Built on the first call that needs it, so a repository used only for refunds never creates
     * this client.
     */
    private val paymentService: PaymentService by lazy {
        RetrofitClient
            .createRetrofit(timeout = 12000)
            .create(PaymentService::class.java)
    }

    override suspend fun getOrderDetail(id: Int): OrderDetail {
        return try {
            // For example, "spread" routes to getGiftSpreadPaymentDetail, while an unknown or
            // empty string falls through to the lesson endpoint.
            when (orderProductType) {
                OrderProductType.lesson.name -> paymentService.getLessonOrderDetail(id)
                OrderProductType.spread.name -> paymentService.getGiftSpreadPaymentDetail(id)
                OrderProductType.earnest.name -> paymentService.getEarnestPaymentDetail(id)
                OrderProductType.transferSpread.name -> paymentService.getTransferSpreadPaymentDetail(id)
                else -> paymentService.getLessonOrderDetail(id)
            }
        } catch (e: CancellationException) {
            // Must come before the Throwable catch, or cancellation would be wrapped and the
            // coroutine would not stop cleanly.
            throw e
        } catch (e: HttpException) {
            // A 401 sends the user to login and a forbidden code raises a notice; in both cases
            // the exception is still thrown below.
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

    private val saleService: SaleService by lazy {
        RetrofitClient
            .createRetrofit(timeout = 12000)
            .create(SaleService::class.java)
    }

    /**
     * Does not depend on orderProductType, so it calls the same endpoint for every repository
     * instance.
     */
    override suspend fun refundGiftSpread(id: Int) {
        try {
            saleService.refundGiftSpread(id)
        } catch (e: CancellationException) {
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

    /**
     * Uses the same type-to-endpoint mapping and lesson fallback as getOrderDetail.
     */
    override suspend fun getLessonAdjustments(id: Int): List<LessonAdjustment> {
        return try {
            when (orderProductType) {
                OrderProductType.lesson.name -> paymentService.getLessonAdjustment(id)
                OrderProductType.spread.name -> paymentService.getGiftSpreadAdjustment(id)
                OrderProductType.earnest.name -> paymentService.getEarnestAdjustment(id)
                OrderProductType.transferSpread.name -> paymentService.getTransferSpreadAdjustment(id)
                else -> paymentService.getLessonAdjustment(id)
            }
        } catch (e: CancellationException) {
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
