package com.bramenia.tutor.module.payment.model

import com.vallenix.tutor.common.model.BaseData

/**
 * 优惠信息
 */
data class DiscountDetailItem(
    val lessonName: String = "",
    val lessonPrice: String = "",
    val lessonDiscount: String = "",

    val isCashBack: Boolean = false,
    val cashBack: String = ""
) : BaseData()
