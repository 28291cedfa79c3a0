/*
 * Describes the gift-spread and transfer options of an order: delivery estimate, explanatory
 * texts, per-lesson gift summaries and a maximum transfer count.
 */
package com.bramenia.tutor.module.order.model

import com.vallenix.tutor.common.model.BaseData
import com.bramenia.tutor.module.order.model.base.LessonGiftSummariesItem

data class GiftSpread(
    val estimateDeliveryTime: String = "",
    val electronicLectureExplanation: String? = "",
    val lessonGiftSummaries: List<LessonGiftSummariesItem> = listOf(),
    private val transferType: String = "",
    val giftSpreadExplanation: String = "",
    val maxTransferCount: Int = 0,
    val confirmDesc: String = "",
    val transferExplanation: String = ""
) : BaseData() {
    /**
     * The raw transferType string stays private and is exposed only as a TransferType parsed by
     * TransferType.fromValue.
     */
    fun getTransferType(): TransferType = TransferType.fromValue(transferType)
}
