package com.vallenix.tutor.live.module.webapp.jsinterface.bean

import com.vallenix.tutor.live.jsinterface.bean.LiveBaseBean

/**
 * 自定义事件的额外参数字段
 */
data class ExtraParamBean(
        val typeCode: List<Int> = listOf()
) : LiveBaseBean()
