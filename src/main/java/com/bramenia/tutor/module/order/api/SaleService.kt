/*
 * Declares Retrofit suspend endpoints for moving purchases between lessons. They read or create a
 * gift spread for an order item and new lesson, run a transfer to a new lesson and team, read the
 * transfer result and refund a gift spread. The gift-spread read and create share one path, so
 * only the HTTP method tells them apart. The doTransfer path is keyed by order id, while the other
 * paths take an order item id.
 */
package com.bramenia.tutor.module.order.api

import com.bramenia.tutor.module.order.model.CreateGiftSpreadOrderResponse
import com.bramenia.tutor.module.order.model.GiftSpread
import com.bramenia.tutor.module.order.model.TransferLessonResponse
import com.bramenia.tutor.module.order.model.TransferLessonResult

import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface SaleService {

    /**
     * 获取可以转移的赠课
     */
    @GET("tutor-student-order/android/spread-orders/{orderItemId}/gift-spread")
    suspend fun getGiftSpread(@Path("orderItemId") orderItemId: Int,
                              @Query("newLessonId") newLessonId: Int): GiftSpread?

    /**
     * 确认转移赠课
     *
     * @param orderItemId 订单项ID (非 orderId)
     * @param newLessonId 转课程的课程id
     */
    @POST("tutor-student-order/android/spread-orders/{orderItemId}/gift-spread")
    suspend fun createGiftSpreadOrder(@Path("orderItemId") orderItemId: Int,
                              @Query("newLessonId") newLessonId: Int): CreateGiftSpreadOrderResponse?

    /**
     * 执行转课
     *
     * @param orderId 订单Id
     * @param orderItemId 订单项Id
     * @param newLessonId 转课程的课程id
     * @param newTeamId 转班号，转课后的课程的班号
     */
    @POST("tutor-student-order/android/orders/{orderId}/transfer")
    suspend fun doTransfer(@Path("orderId") orderId: Int,
                   @Query("orderItemId") orderItemId: Int,
                   @Query("newLessonId") newLessonId: Int,
                   @Query("newTeamId") newTeamId: Int): TransferLessonResponse?

    /**
     * 获取转课结果
     */
    @GET("tutor-student-order/android/orders/{orderItemId}/transfer-result")
    suspend fun getTransferResult(@Path("orderItemId") orderItemId: Int): TransferLessonResult?

    @POST("tutor-student-order/android/spread-orders/{orderItemId}/gift-refund")
    suspend fun refundGiftSpread(@Path("orderItemId") orderItemId: Int)

    /**
     * An empty companion lets extension functions be declared on SaleService.Companion and then
     * called through the interface name.
     */
    companion object
}
