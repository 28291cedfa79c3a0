/*
 * Data object pairing an imageUrl with a name; both fields have defaults.
 */
package com.bramenia.tutor.module.order.base.model

import com.vallenix.tutor.common.model.BaseData

data class LessonGiftSummariesItem(
    val imageUrl: String = "",
    val name: String = ""
) : BaseData()
