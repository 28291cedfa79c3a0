/*
 * Carries a single valid count that defaults to zero when not supplied.
 */
package com.bramenia.tutor.module.payment.model

import com.vallenix.tutor.common.model.BaseData

data class CouponSummary(
    val validCount: Int = 0
) : BaseData()
