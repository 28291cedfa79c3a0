/*
 * Maps raw status strings from order data to enum constants, with UNKNOWN as the fallback.
 */
package com.bramenia.tutor.module.order.model.base

enum class SpreadOrEarnestOrderStatus(val value: String) {

    /** 新订单，未支付 */
    NEW("new"),
    /** 待退款 */
    PENDING("pending"),
    /** 已退款 */
    REFUNDED("refunded"),
    /** 已支付 */
    PAID("paid"),
    /** 未知 */
    UNKNOWN("");

    companion object {
        /**
         * Null or an unmatched string gives UNKNOWN. Matching is exact and case-sensitive, so
         * "Paid" also gives UNKNOWN.
         */
        fun fromValue(value: String?): SpreadOrEarnestOrderStatus {
            val status: SpreadOrEarnestOrderStatus? =
                    SpreadOrEarnestOrderStatus.values().find { it.value == value }

            return status ?: SpreadOrEarnestOrderStatus.UNKNOWN
        }
    }

}
