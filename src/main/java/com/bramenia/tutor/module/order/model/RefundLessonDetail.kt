/*
 * Holds refund details for one order item: its cancel application, optional lesson, status, refund
 * list, rule introduction and explanation text.
 */
package com.bramenia.tutor.module.order.model

import com.vallenix.tutor.common.model.BaseData
import com.bramenia.tutor.module.order.v2.model.Lesson
import com.bramenia.tutor.module.order.v2.model.LessonStatus
import com.bramenia.tutor.module.order.v2.model.RefundRuleIntroduction

/**
 * Every field has a default, so an empty instance has UNKNOWN status and zero ids.
 */
data class RefundLessonDetail(
        val applyCancel: LessonApplyCancel = LessonApplyCancel(),
        val lesson: Lesson? = null,
        val lessonOrderStatus: LessonStatus = LessonStatus.UNKNOWN,
        val orderItemId: Int = 0,
        val refundList: List<Refund>? = null,
        val refundRuleIntroduction: RefundRuleIntroduction? = null,
        val userId: Int = 0,
        val explain : String? = null) :BaseData()
