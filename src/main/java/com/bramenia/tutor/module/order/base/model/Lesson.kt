/*
 * Lesson data whose study phase arrives as a raw string and is read only through phase, which runs
 * StudyPhase.fromValue on each access without caching the result.
 */
package com.bramenia.tutor.module.order.base.model

import com.vallenix.tutor.common.model.BaseData
import com.bramenia.tutor.infra.model.user.StudyPhase
import com.bramenia.tutor.model.common.DisplayLabel

data class Lesson(
    private val studyPhase: String = "",
    val subName: String = "",
    val name: String = "",
    val startTime: Long = 0L,
    val withMentor: Boolean = false,
    val id: Int = 0,
    val displayLabels: List<DisplayLabel>? = ArrayList()
) : BaseData() {

    val phase: StudyPhase
        get() = StudyPhase.fromValue(studyPhase)
}
