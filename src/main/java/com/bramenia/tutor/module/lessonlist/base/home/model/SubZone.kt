package com.bramenia.tutor.module.lessonlist.base.home.model

import com.vallenix.tutor.common.model.BaseData

/**
 * 子分区数据
 */
data class SubZone(
        val name: String = "",
        val url: String = ""
) : BaseData()
