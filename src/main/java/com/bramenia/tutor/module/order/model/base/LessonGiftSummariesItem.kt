package com.bramenia.tutor.module.order.model.base

import com.vallenix.tutor.common.model.BaseData

/**
 * 课时下面额外赠送的课。
 *
 * @param imageUrl 图标的url。
 * @param name 额外赠送课的名称。
 */
data class LessonGiftSummariesItem(
        val imageUrl: String = "",
        val name: String = ""
) : BaseData()
