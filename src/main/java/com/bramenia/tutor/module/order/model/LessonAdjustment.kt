/*
 * Carries the refund and transfer state for one lesson's order item, with visibility and
 * enablement as separate booleans, all defaulting to false, plus their explanatory texts.
 */
package com.bramenia.tutor.module.order.model

import com.vallenix.tutor.common.model.BaseData

data class LessonAdjustment(
    val lessonId: Int = 0,
    val orderItemId: Int = 0,
    val orderId: Int = 0,
    val refundEnable: Boolean = false,
    val refundReason: String = "",
    val refundRuleIntroduction: RefundRuleIntroduction? = null,
    val refundToast: String = "",
    val refundVisible: Boolean = false,
    val transferEnable: Boolean = false,
    val transferExplanation: String = "",
    val transferVisible: Boolean = false
) : BaseData()
