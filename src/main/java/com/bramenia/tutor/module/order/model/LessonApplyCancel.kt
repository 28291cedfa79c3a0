/*
 * A lesson cancel application: id, nullable reason, and Long created and updated times.
 */
package com.bramenia.tutor.module.order.model

import com.vallenix.tutor.common.model.BaseData

data class LessonApplyCancel(
        val createdTime: Long = 0,
        val lessonApplyCancelId: Int = 0,
        val reason: String? = null,
        val updatedTime: Long = 0
) : BaseData()
