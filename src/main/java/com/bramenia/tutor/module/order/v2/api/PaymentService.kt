/*
 * Declares Retrofit GET endpoints that return Deferred results: the detail of a lesson order, and
 * the refund and transfer adjustment for one of its items.
 */
package com.bramenia.tutor.module.order.v2.api

import com.bramenia.tutor.module.order.v2.model.LessonAdjustment
import com.bramenia.tutor.module.order.v2.model.LessonOrderDetail

import kotlinx.coroutines.Deferred

import retrofit2.http.GET
import retrofit2.http.Path

/**
 * 支付相关任务的抽象
 */
interface PaymentService {

  /**
   * The orderId fills the {orderId} path segment, and a null result is allowed.
   */
  @GET("tutor-student-order/android/lesson-orders/detail/{orderId}")
  fun getLessonOrderDetailAsync(@Path("orderId") orderId: Int): Deferred<LessonOrderDetail?>


  @GET("tutor-student-order/android/lesson-orders/adjustment/order-items/{orderItemId}")
  fun getAdjustmentForOrderItemAsync(@Path("orderItemId") orderItemId: Int): Deferred<LessonAdjustment?>

  companion object

}
