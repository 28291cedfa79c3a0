package com.bramenia.tutor.module.payment.model

import com.vallenix.tutor.common.model.BaseData

/**
 * 优惠说明
 */
data class DiscountIntroduction(
    val visible: Boolean = false
) : BaseData()
