package com.bramenia.tutor.model.common.teacher

import com.vallenix.tutor.common.model.BaseData

/**
 * One entry of a teacher's teaching experience on the teacher detail: what and where, over which period.
 */
class Experience(
        val title: String = "",
        val desc: String = "",
        val startTime: Long = 0,
        val endTime: Long = 0) : BaseData()
