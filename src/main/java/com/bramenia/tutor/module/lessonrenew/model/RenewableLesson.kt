package com.bramenia.tutor.module.lessonrenew.model

import com.vallenix.tutor.common.model.BaseData

/**
 * 可续报的辅导课程
 *
 */

data class RenewableLesson(
    val name: String = "",
    val renewed: Boolean = false,
    val srcLessonId: Int = 0,
    val srcTeamId: Int = 0
) : BaseData()
