/*
 * Pairs a list of LessonInfo entries with a single QQ group message string.
 */
package com.bramenia.tutor.module.payment.base.model

import com.vallenix.tutor.common.model.BaseData

data class QQGroupInfo(
    val lessons: List<LessonInfo>,
    val qqGroupMessage: String
) : BaseData()
