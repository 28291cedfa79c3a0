/*
 * Carries payment amounts as strings, a coupon id and name, optional third-party pay types, and
 * flags for whether balance, coin, coupon or discount apply.
 */
package com.bramenia.tutor.model.common.payment

import com.vallenix.tutor.common.model.BaseData

/**
 * Every field has a default: empty strings, coupon id zero, false flags and null pay types.
 */
data class PaymentInfo(
        val balance: String = "",
        val coin: String = "",
        val couponFee: String = "",
        val couponId: Int = 0,
        val couponName: String = "",
        val discount: String = "",
        val dueFee: String = "",
        val thirdPartyPayTypes: List<String>? = null,
        val withBalancePay: Boolean = false,
        val withCoin: Boolean = false,
        val withCoupon: Boolean = false,
        val withDiscount: Boolean = false)
    : BaseData()
