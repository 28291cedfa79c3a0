/*
 * Holds one lesson's integer id, its display label and its name.
 */
package com.bramenia.tutor.module.payment.base.model

import com.vallenix.tutor.common.model.BaseData
import com.bramenia.tutor.model.common.DisplayLabel

data class LessonInfo(
    val id: Int,
    val label: DisplayLabel,
    val name: String
) : BaseData()
