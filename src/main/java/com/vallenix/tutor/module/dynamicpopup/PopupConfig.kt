package com.vallenix.tutor.module.dynamicpopup

import com.vallenix.tutor.common.model.BaseData

/**
 * 活动弹框信息
 */
data class PopupConfig(
        val id: Int = 0,
        val imageUrl: String = "",
        val linkUrl: String = "",

        val keyfrom: String = "",
        val popupUserType: String = ""

) : BaseData()
