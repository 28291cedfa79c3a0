package com.bramenia.tutor.model.common.teacher

import com.vallenix.tutor.common.model.BaseData

/**
 * A teacher's education on the teacher detail: school, major and degree.
 */
class Education(
        val school: String = "",
        val major: String = "",
        val degree: String = "") : BaseData()
