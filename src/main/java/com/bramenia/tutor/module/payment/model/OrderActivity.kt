package com.bramenia.tutor.module.payment.model

import com.vallenix.tutor.common.model.BaseData

/**
 * 订单优惠活动信息
 */
data class OrderActivity(
    val activityName: String = "",
    val discount: String = "",
    val orderItemId2Discount: Map<String, String>? = emptyMap()
) : BaseData()
