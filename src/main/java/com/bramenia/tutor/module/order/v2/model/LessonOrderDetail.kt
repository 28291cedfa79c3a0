/*
 * Holds a lesson order's prices as strings, with its items, payment, trial order id and owning
 * user.
 */
package com.bramenia.tutor.module.order.v2.model

import com.vallenix.tutor.common.model.BaseData
import com.bramenia.tutor.module.order.model.Payment

/**
 * items is nullable despite its empty default, so callers must handle both null and empty.
 */
data class LessonOrderDetail(
    val id: Int = 0,
    val currentPrice: String = "",
    val items: List<LessonOrderItem>? = emptyList(),
    val originalPrice: String = "",
    val paidFee: String = "",
    val payment: Payment? = null,
    val trialLessonOrderId: Int = 0,
    val userId: Int = 0) : BaseData()
