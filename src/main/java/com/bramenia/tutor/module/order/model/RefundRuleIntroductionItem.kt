package com.bramenia.tutor.module.order.model

import com.vallenix.tutor.common.model.BaseData

/**
 * 退款规则详情
 */
data class RefundRuleIntroductionItem(
        val title: String? = null,
        val content: String? = null
) : BaseData()
