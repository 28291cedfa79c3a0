package com.bramenia.tutor.module.lessonrenew.model

import com.vallenix.tutor.common.model.BaseData

/**
 * 续报入口
 *
 */

data class ExtraRenewEntry(
    val enabled: Boolean = false,
    val title: String = "",
    val url: String = ""
) : BaseData()
