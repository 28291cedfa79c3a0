/*
 * Holds two minute counts, and each one defaults to zero.
 */
package com.bramenia.tutor.module.lessonhome.report

import com.vallenix.tutor.common.model.BaseData

data class LiveDurationInfo(
    val inClassMinutes: Int = 0,
    val totalMinutes: Int = 0
):BaseData()
