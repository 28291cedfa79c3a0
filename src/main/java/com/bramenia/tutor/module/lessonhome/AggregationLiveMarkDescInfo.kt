/*
 * Live-mark card payload: description text and a count, zero by default.
 */
package com.bramenia.tutor.module.lessonhome

import com.vallenix.tutor.common.model.BaseData

data class AggregationLiveMarkDescInfo(
        val desc: String = "",
        val count: Int = 0
) : BaseData()
