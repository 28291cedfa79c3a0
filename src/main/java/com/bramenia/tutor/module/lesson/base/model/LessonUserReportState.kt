package com.bramenia.tutor.module.lesson.base.model

import com.vallenix.tutor.common.model.BaseData

/**
 * Represent lesson user report state.
 */

data class LessonUserReportState(val show: Boolean = false, val url: String = "") : BaseData()
