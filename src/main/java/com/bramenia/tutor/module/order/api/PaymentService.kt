/*
 * Declares Retrofit suspend GET endpoints for payment details and adjustment lists, as one pair
 * for each order kind: lesson, earnest, spread and diff-price orders. Every call takes the same
 * orderId in the path. The lesson pair and the earnest detail declare non-null results, while the
 * earnest adjustment and the remaining pairs declare nullable ones.
 */
package com.bramenia.tutor.module.order.api

import com.bramenia.tutor.module.order.model.LessonAdjustment
import com.bramenia.tutor.module.order.model.OrderDetail

import retrofit2.http.GET
import retrofit2.http.Path

interface PaymentService {

    @GET("tutor-student-order/android/lesson-orders/detail/{orderId}")
    suspend fun getLessonOrderDetail(@Path("orderId") orderId:Int): OrderDetail

    @GET("tutor-student-order/android/lesson-orders/adjustment/orders/{orderId}")
    suspend fun getLessonAdjustment(@Path("orderId") orderId:Int): List<LessonAdjustment>

    /**
     * Unlike the lesson-order paths, earnest paths put the id before /detail, so the URL shapes
     * are not interchangeable.
     */
    @GET("tutor-student-order/android/earnest-orders/{orderId}/detail")
    suspend fun getEarnestPaymentDetail(@Path("orderId") orderId:Int): OrderDetail

    @GET("tutor-student-order/android/earnest-orders/adjustment/{orderId}")
    suspend fun getEarnestAdjustment(@Path("orderId") orderId:Int): List<LessonAdjustment>?

    @GET("tutor-student-order/android/spread-orders/{orderId}/detail")
    suspend fun getGiftSpreadPaymentDetail(@Path("orderId") orderId:Int): OrderDetail?

    @GET("tutor-student-order/android/spread-orders/adjustment/orders/{orderId}")
    suspend fun getGiftSpreadAdjustment(@Path("orderId") orderId:Int): List<LessonAdjustment>?

    @GET("tutor-student-order/android/diff-price-orders/{orderId}/detail")
    suspend fun getTransferSpreadPaymentDetail(@Path("orderId") orderId:Int): OrderDetail?

    @GET("tutor-student-order/android/diff-price-orders/adjustment/orders/{orderId}")
    suspend fun getTransferSpreadAdjustment(@Path("orderId") orderId:Int): List<LessonAdjustment>?

    companion object
}
