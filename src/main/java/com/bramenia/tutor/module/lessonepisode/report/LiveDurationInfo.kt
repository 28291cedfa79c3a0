/*
 * Holds in-class minutes and total minutes, both defaulting to zero.
 */
package com.bramenia.tutor.module.lessonepisode.report

import com.vallenix.tutor.common.model.BaseData

data class LiveDurationInfo(
    val inClassMinutes: Int = 0,
    val totalMinutes: Int = 0
) : BaseData()
