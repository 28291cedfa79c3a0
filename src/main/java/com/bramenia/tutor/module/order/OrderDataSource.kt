/*
 * Suspending order calls: fetch an order's detail, cancel an order and list a lesson's
 * adjustments, where both lookups may return null.
 */
package com.bramenia.tutor.module.order

import com.bramenia.tutor.module.order.model.LessonAdjustment
import com.bramenia.tutor.module.order.model.OrderDetail

interface OrderDataSource {
    suspend fun getOrderDetail(orderId: Int): OrderDetail?

    suspend fun cancelOrder(orderId: Int)

    suspend fun getLessonAdjustments(lessonId: Int): List<LessonAdjustment>?
}
