/*
 * Holds one lesson's names, start time, mentor flag and id, with the study phase kept as a private
 * raw string.
 */
package com.bramenia.tutor.module.order.v2.model

import com.vallenix.tutor.common.model.BaseData
import com.vallenix.tutor.model.user.StudyPhase

data class Lesson(
  private val studyPhase: String = "",
  val subName: String = "",
  val name: String = "",
  val startTime: Long = 0L,
  val withMentor: Boolean = false,
  val id: Int = 0) : BaseData() {

  /**
   * Re-parsed by StudyPhase.fromValue on each read, not cached.
   */
  val phase: StudyPhase
    get() = StudyPhase.fromValue(studyPhase)
}
