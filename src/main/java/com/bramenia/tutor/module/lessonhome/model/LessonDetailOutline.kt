package com.bramenia.tutor.module.lessonhome.model

import com.vallenix.tutor.common.model.BaseData

/**
 * 课程大纲数据：标题和分段列表
 */
data class LessonDetailOutline(
        val outlineTitle: String = "",
        val sections: List<LessonDetailOutlineSection> = emptyList()
) : BaseData()
