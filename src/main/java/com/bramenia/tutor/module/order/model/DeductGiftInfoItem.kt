/*
 * Holds four text fields for one gift-deduction row, and keeps price as a string.
 */
package com.bramenia.tutor.module.order.model

import com.vallenix.tutor.common.model.BaseData

data class DeductGiftInfoItem(
        val title: String = "",
        val content: String = "",
        val label: String = "",
        val price: String = ""
) : BaseData()
