/*
 * Holds one order line and derives display values from it. Titles fall back to the lesson's names,
 * and the three raw status strings are parsed into enums on every call rather than stored. Express
 * visibility and refund-detail visibility are both worked out from those statuses, with the gift
 * flag as the last fallback.
 */
package com.bramenia.tutor.module.order.base.model

import com.vallenix.tutor.common.model.BaseData
import com.bramenia.tutor.module.model.misc.DeliveryAddress
import com.bramenia.tutor.module.order.base.model.item.Express
import com.bramenia.tutor.model.common.payment.ExpressAvailability

data class OrderItem(
        val name: String = "",
        val subName:String = "",
        private val spreadOrderStatus: String = "",
        val userAddress: DeliveryAddress?=null,
        val withGift: Boolean = false,
        val expressAvailability: ExpressAvailability? = null,
        val mentor: Teacher? = null,
        val originalPrice: String = "",
        val consultingTeacher: Teacher? = null,
        val orderItemId: Int = 0,
        val lesson: Lesson? = null,
        private val lessonOrderStatus: String = "",
        private val transferSpreadOrderStatus: String = "",
        val expresses: List<Express>? = emptyList<Express>(),
        val paidFee: Double = 0.0,
        val fallbackShippingMessage: String = "") : BaseData() {

    /**
     * A linear search over the constants runs on every call, and a string no constant holds gives
     * UNKNOWN.
     */
    fun getSpreadOrderStatus(): SpreadOrderStatus =
            SpreadOrderStatus.values().firstOrNull { it.value == spreadOrderStatus } ?: SpreadOrderStatus.UNKNOWN

    /**
     * A blank or whitespace-only name falls back to the lesson's name, which is null when lesson
     * is null.
     */
    val itemTitle: String? get() {
        return if (name.isNotBlank()) name else lesson?.name
    }

    val itemSubTitle: String? get() {
        return if (subName.isNotBlank()) subName else lesson?.subName
    }

    fun getLessonOrderStatus(): LessonStatus = LessonStatus.fromValue(lessonOrderStatus)

    /**
     * Uses the same lookup as the spread status, against TransferSpreadStatus values.
     */
    fun getTransferSpreadOrderStatus(): TransferSpreadStatus =
            TransferSpreadStatus.values().firstOrNull { it.value == transferSpreadOrderStatus } ?: TransferSpreadStatus.UNKNOWN

    val shouldShowExpress: Boolean get() {
        // The order of these checks matters: any non-blank transfer status hides express even when
        // a spread status is set, so spread "paid" with a transfer status gives false. withGift
        // decides only when both strings are blank.
        return when {
            transferSpreadOrderStatus.isNotBlank() -> false
            spreadOrderStatus.isNotBlank() -> true
            else -> withGift
        }
    }

    fun shouldShowRefundDetail(): Boolean {
        val lessonStatus = getLessonOrderStatus()
        // Spread REFUNDED alone is enough; a lesson in NEW or UNKNOWN with a spread status other
        // than REFUNDED gives false.
        return getSpreadOrderStatus() == SpreadOrderStatus.REFUNDED || lessonStatus == LessonStatus.REFUNDED
                || lessonStatus == LessonStatus.APPLY_CANCEL
    }
}
