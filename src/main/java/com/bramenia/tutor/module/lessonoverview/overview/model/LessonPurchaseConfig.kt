/*
 * Holds a lesson's purchase settings with a default for every field, and exposes the nullable type
 * only through a getter that falls back to UNKNOWN.
 */
package com.bramenia.tutor.module.lessonoverview.overview.model

import com.vallenix.tutor.common.model.BaseData
import com.bramenia.tutor.model.common.lesson.ConsecutiveSemesterType

data class LessonPurchaseConfig(
    val activityLabel: String = "",
    val enabled: Boolean = false,
    val containLesson: Boolean = false,
    private val type: ConsecutiveSemesterType? = null
) : BaseData() {

  fun getType(): ConsecutiveSemesterType {
    return this.type ?: ConsecutiveSemesterType.UNKNOWN
  }
}
