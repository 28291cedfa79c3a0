/*
 * Retrofit API for refunds of single order items. One call reads pre-refund data, three read
 * refund details from the lesson, spread and diff-price order paths, and two post a refund
 * application or its cancellation. The read calls are keyed by orderItemId, the three detail reads
 * share the RefundDetail shape, and every call is a suspend function.
 */
package com.bramenia.tutor.module.order.api

import com.bramenia.tutor.module.order.model.CancelLessonApplyRefundlBody
import com.bramenia.tutor.module.order.model.LessonRefundRequestBody
import com.bramenia.tutor.module.order.model.RefundDetail
import com.bramenia.tutor.module.order.model.RefundLessonInfo
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface RefundService {

    /**
     * Reads from the pre-refund path and returns RefundLessonInfo, unlike the detail calls below,
     * which return RefundDetail.
     */
    @GET("/tutor-student-order/android/lesson-orders/pre-refund/order-items/{orderItemId}")
    suspend fun getPreRefundBundle(
        @Path("orderItemId")
        orderItemId: Int
    ): RefundLessonInfo

    @GET("/tutor-student-order/android/lesson-orders/refund/order-items/{orderItemId}")
    suspend fun getRefundDetailBundle(
        @Path("orderItemId")
        orderItemId: Int
    ): RefundDetail

    @GET("/tutor-student-order/android/spread-orders/refund/order-items/{orderItemId}")
    suspend fun getGiftSpreadRefundDetailBundle(
        @Path("orderItemId")
        orderItemId: Int
    ): RefundDetail

    @GET("/tutor-student-order/android/diff-price-orders/refund/order-items/{orderItemId}")
    suspend fun getTransferSpreadRefundDetailBundle(
        @Path("orderItemId")
        orderItemId: Int
    ): RefundDetail

    @POST("/tutor-student-order/android/lesson-orders/apply-refund")
    suspend fun applyRefund(
        @Body
        requestBody: LessonRefundRequestBody
    )

    /**
     * Cancelling posts to a sub-path of apply-refund and, like applyRefund, returns no response
     * body.
     */
    @POST("/tutor-student-order/android/lesson-orders/apply-refund/cancel")
    suspend fun cancelLessonApplyRefund(
        @Body
        requestBody: CancelLessonApplyRefundlBody
    )

    companion object
}
