package com.bramenia.tutor.module.payment.model

import com.vallenix.tutor.common.model.BaseData

/**
 * 订单返现信息
 */
data class OrderCashBack(
    val cashLessonOrders: List<CashBackItem>? = emptyList()
) : BaseData()
