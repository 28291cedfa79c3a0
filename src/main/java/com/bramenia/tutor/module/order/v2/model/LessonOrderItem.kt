/*
 * Holds one lesson order entry with its mentor, consulting teacher, lesson, prices, delivery
 * address and express details. Every field has a default, so an entry can be built with any of
 * them left out. shouldShowRefundDetail derives its answer from the order status alone.
 */
package com.bramenia.tutor.module.order.v2.model

import com.vallenix.tutor.common.model.BaseData
import com.bramenia.tutor.module.model.misc.DeliveryAddress
import com.bramenia.tutor.module.order.base.model.item.Express
import com.bramenia.tutor.model.common.payment.ExpressAvailability

data class LessonOrderItem(
    val userAddress: DeliveryAddress? = null,
    val withGift: Boolean = false,
    val expressAvailability: ExpressAvailability? = null,
    val mentor: Teacher? = null,
    val originalPrice: String = "",
    val consultingTeacher: Teacher? = null,
    val orderItemId: Int = 0,
    val lesson: Lesson? = null,
    val lessonOrderStatus: LessonStatus = LessonStatus.UNKNOWN,
    val expresses: List<Express>? = emptyList(),
    val paidFee: Double = 0.0,
    val fallbackShippingMessage: String = ""
) : BaseData() {
    /**
     * True only for REFUNDED and APPLY_CANCEL; NEW, TRIAL, TRIAL_EXPIRED and the default UNKNOWN
     * all give false.
     */
    fun shouldShowRefundDetail() = when (lessonOrderStatus) {
        LessonStatus.REFUNDED, LessonStatus.APPLY_CANCEL -> true
        else -> false
    }
}
