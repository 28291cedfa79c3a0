/*
 * Holds a flag, title and URL; defaults yield a disabled, empty entry.
 */
package com.bramenia.tutor.module.lessonhome

import com.vallenix.tutor.common.model.BaseData

data class ExtraRenewEntry(
    val enabled: Boolean = false,
    val title: String = "",
    val url: String = ""
) : BaseData()
