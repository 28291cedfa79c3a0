package com.bramenia.tutor.module.order.model

import com.vallenix.tutor.common.model.BaseData
import com.bramenia.tutor.module.order.model.base.OrderItem

/**
 * 订单详情
 */
data class OrderDetail(
    val id: Int = 0,
    val currentPrice: String = "", // 课程当前价格
    val items: List<OrderItem>? = emptyList(),
    val originalPrice: String = "",
    val paidFee: String = "", // 实际支付的钱
    val payment: Payment? = null,
    val userId: Int = 0,
    val destTransferDescOfPeplRefunded: String = "",
    val cashBacks: List<PaymentCashBack>? = emptyList() //返现金额列表
) : BaseData()
