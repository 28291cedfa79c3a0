package com.bramenia.tutor.module.order.model

import com.vallenix.tutor.common.model.BaseData

/**
 * 一对一转让课时结果。
 *
 * @param giftSpreadExplanation 转让课时的说明文案。
 * @param transferResultDesc 转让结果的提示文案。
 */
data class TransferLessonResult(
        val giftSpreadExplanation: String = "",
        val transferResultDesc: String = ""
) : BaseData()
