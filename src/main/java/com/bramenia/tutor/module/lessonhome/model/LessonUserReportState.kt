package com.bramenia.tutor.module.lessonhome.model

import com.vallenix.tutor.common.model.BaseData

/**
 * 课后报告的状态数据，用来判断是否展示
 */
internal data class LessonUserReportState (
    var show: Boolean = false,

    var url: String = ""
) : BaseData()
