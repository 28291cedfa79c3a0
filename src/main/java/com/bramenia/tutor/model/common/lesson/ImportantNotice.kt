/*
 * Wraps a list of notice items and builds a single entrance title from their short titles.
 */
package com.bramenia.tutor.model.common.lesson

import com.vallenix.tutor.common.model.BaseData

data class ImportantNotice constructor(val importantNoticeItemList: List<ImportantNoticeItem> = listOf()) :
    BaseData() {

    // 入口标题：各条通知的 shortTitle 以 · 连接
    val entranceTitle: String
        get() {
            val splitDot = " \u00B7 "
            // Two items with short titles "A" and "B" give "A · B", and an empty list gives an
            // empty title.
            return importantNoticeItemList.joinToString(splitDot) { importantNoticeItem -> importantNoticeItem.shortTitle }
        }
}
