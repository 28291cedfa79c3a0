/*
 * Maps an order product type name to localized titles for the order info and refund sections,
 * using the lesson type when no name is given.
 */
package com.bramenia.tutor.module.order.display

import com.bramenia.android.common.util.ResUtils
import com.bramenia.tutor.module.order.OrderResources
import com.bramenia.tutor.module.order.model.base.OrderProductType

/**
 * Compares against enum constant names as plain strings, so the input must match a name exactly,
 * including case.
 */
class OrderProductTypeLabels(private val orderProductType: String = OrderProductType.lesson.name) {
    fun getOrderInfoTitle(): String {
        return ResUtils.getString(when {
            orderProductType == OrderProductType.lesson.name -> OrderResources.string.tutor_order_lesson_info
            // Spread, earnest, transferSpread and any unknown name all resolve to the generic
            // order string; for example, "earnest" yields tutor_order_order_info.
            orderProductType == OrderProductType.spread.name || orderProductType == OrderProductType.earnest.name || orderProductType == OrderProductType.transferSpread.name -> OrderResources.string.tutor_order_order_info
            else -> OrderResources.string.tutor_order_order_info
        })
    }

    fun getRefundTitle(): String {
        return ResUtils.getString(when {
            orderProductType == OrderProductType.lesson.name -> OrderResources.string.tutor_order_refund_title_lesson
            orderProductType == OrderProductType.spread.name || orderProductType == OrderProductType.earnest.name || orderProductType == OrderProductType.transferSpread.name -> OrderResources.string.tutor_order_refund_title_order
            else -> OrderResources.string.tutor_order_refund_title_order
        })
    }
}
