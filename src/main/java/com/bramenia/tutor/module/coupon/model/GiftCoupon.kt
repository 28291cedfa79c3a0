/*
 * Data holder for a gift bundle: total value and description as strings, plus its coupons, all
 * defaulting to empty.
 */
package com.bramenia.tutor.module.coupon.model

import com.vallenix.tutor.common.model.BaseData
import com.bramenia.tutor.module.coupon.base.model.Coupon

data class GiftCoupon(
        val totalValue: String = "",
        val description: String = "",
        val coupons: List<Coupon> = listOf()
) : BaseData()
