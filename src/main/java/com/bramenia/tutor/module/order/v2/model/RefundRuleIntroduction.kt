/*
 * Carries refund rule text: a description, link label and detail title, a list of detail items and
 * an enableDetail flag. Its defaults give empty text, an empty list and the flag off.
 */
package com.bramenia.tutor.module.order.v2.model

import com.vallenix.tutor.common.model.BaseData
import com.bramenia.tutor.module.order.model.RefundRuleIntroductionItem

data class RefundRuleIntroduction(
    val detailTitle: String = "",
    val desc: String = "",
    val detailItems: List<RefundRuleIntroductionItem>? = emptyList(),
    val enableDetail: Boolean = false,
    val linkText: String = ""
) : BaseData()
