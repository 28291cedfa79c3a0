package com.bramenia.tutor.model.common.lesson

import com.vallenix.tutor.common.model.BaseData

/**
 * 课程试听
 */
data class TrialLesson(
    /**
     * 试听标签
     */
    val label: String = "",

    /**
     * 大纲标签
     */
    val labelForOutline: String = "",
    /**
     * 大纲标签(详细版)
     */
    val labelForOutlineLong: String = "",

    /**
     * 试听价格
     */
    val price: String = ""
) : BaseData()
