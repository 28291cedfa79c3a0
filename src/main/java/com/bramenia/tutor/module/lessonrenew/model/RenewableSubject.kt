package com.bramenia.tutor.module.lessonrenew.model

import com.vallenix.tutor.common.model.BaseData
import com.bramenia.tutor.model.common.Subject

/**
 * 某个科目下的可续报课程列表
 *
 */

data class RenewableSubject(
    val subject: Subject? = null,
    val lessons: List<RenewableLesson> = emptyList()
) : BaseData()
