package com.bramenia.tutor.module.order.model

import com.vallenix.tutor.common.model.BaseData

/**
 * 订单支付信息
 *
 * @property fees the amount paid through each pay channel, keyed by the channel name that
 * PayType.from reads, in the order the server lists them
 * @property isDiscountEligible false when the order's discount no longer applies
 * @property paidTime when the order was paid, in milliseconds
 */
data class Payment(
    val fees: Map<String, String> = emptyMap(),
    val isDiscountEligible: Boolean = true,
    val paidTime: Long = 0L
) : BaseData()
