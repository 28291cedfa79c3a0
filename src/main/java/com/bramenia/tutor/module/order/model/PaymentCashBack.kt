package com.bramenia.tutor.module.order.model

import com.vallenix.tutor.common.model.BaseData

/**
 * 返现金额
 */
data class PaymentCashBack(val cashBackDiscount: String = "", //返现优惠金额
                           val cashBackTime: Long = 0L, //返现时间戳
                           val desc: String = "") : BaseData() //描述
