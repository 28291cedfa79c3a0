package com.bramenia.tutor.module.order.model

import com.vallenix.tutor.common.model.BaseData

/**
 * 退款规则说明
 */
data class RefundRuleIntroduction(
    val detailTitle: String = "",
    val desc: String = "",
    val detailItems: List<RefundRuleIntroductionItem>? = emptyList(),
    val enableDetail: Boolean = false,
    val linkText: String = "",
    val multiSubjectDesc: String = ""
) : BaseData()
