/*
 * Holds refund data for one lesson order item, with a default for every field, so each value is
 * either null, zero or an empty list until set.
 */
package com.bramenia.tutor.module.order.model

import com.vallenix.tutor.common.model.BaseData
import com.google.gson.annotations.SerializedName
import com.bramenia.tutor.module.order.base.model.Lesson

data class RefundLessonInfo(
    val refundCalc: RefundCalc? = null,
    val lesson: Lesson? = null,
    val orderItemId: Int = 0,
    val reasonOptions: List<String> = emptyList(),
    val explain: String? = null,
    @SerializedName("deductGiftPriceIntroductions")
    val deductGiftInfoItems: List<DeductGiftInfoItem>? = null
) : BaseData()
