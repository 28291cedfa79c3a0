package com.bramenia.tutor.module.payment.model

import com.vallenix.tutor.common.model.BaseData

/**
 * @param lessonName 商品名称
 * @param lessonPrice 售价
 * @param discountAmount 优惠折扣
 *
 */
data class CashBackItem(
    val discountAmount: String = "",
    val lessonName: String = "",
    val lessonPrice: String = ""
) : BaseData()
