/*
 * One notice, whose shortTitle feeds the joined entrance title in ImportantNotice.
 */
package com.bramenia.tutor.model.common.lesson

import com.vallenix.tutor.common.model.BaseData

data class ImportantNoticeItem constructor(
    val title: String = "",
    val shortTitle: String = "",
    val content: String = ""
) : BaseData()
