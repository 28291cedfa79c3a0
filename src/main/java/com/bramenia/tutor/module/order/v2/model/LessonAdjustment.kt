/*
 * Describes, for one lesson in an order item, whether refund and transfer are shown and whether
 * they are enabled, as separate flags, plus reason, toast, explanation and rule introduction
 * texts.
 */
package com.bramenia.tutor.module.order.v2.model

import com.vallenix.tutor.common.model.BaseData

data class LessonAdjustment(
    val lessonId: Int = 0,
    val orderItemId: Int = 0,
    val refundEnable: Boolean = false,
    val refundReason: String = "",
    val refundRuleIntroduction: RefundRuleIntroduction? = null,
    val refundToast: String = "",
    val refundVisible: Boolean = false,
    val transferEnable: Boolean = false,
    val transferExplanation: String = "",
    val transferVisible: Boolean = false) : BaseData()
