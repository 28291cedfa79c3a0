/*
 * Models a lesson whose raw study-phase string stays private and is reachable only as a parsed
 * StudyPhase.
 */
package com.bramenia.tutor.module.order.model.base

import com.vallenix.tutor.common.model.BaseData
import com.bramenia.tutor.infra.model.user.StudyPhase
import com.bramenia.tutor.model.common.DisplayLabel

/**
 * 课程。
 */
data class Lesson(
        private val studyPhase: String = "",
        val subName: String = "",
        val name: String = "",
        val startTime: Long = 0L,
        val withMentor: Boolean = false,
        val id: Int = 0,
        val displayLabels: List<DisplayLabel>? = ArrayList()
) : BaseData() {
    /**
     * Not cached: each read calls StudyPhase.fromValue again on the stored string.
     */
    val phase: StudyPhase
        get() = StudyPhase.fromValue(studyPhase)
}
