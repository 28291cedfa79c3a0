/*
 * Groups a total discount string with order items, per-item discount strings keyed by item id, and
 * cash-back lessons; the list and map fields are nullable.
 */
package com.bramenia.tutor.module.payment.model

import com.vallenix.tutor.common.model.BaseData
import com.bramenia.tutor.model.common.payment.orderitem.OpenOrderItem

data class DiscountDetail(
    val totalDiscount: String = "",
    val orderItems: List<OpenOrderItem>? = emptyList(),
    val orderItemId2Discount: Map<String, String>? = emptyMap(),
    val cashLessonOrders: List<CashBackItem>? = emptyList()
) : BaseData()
