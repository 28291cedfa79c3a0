package com.vallenix.tutor.live.module.webapp.jsinterface.bean

import com.vallenix.tutor.live.jsinterface.bean.LiveBaseBean

/**
 * 自定义事件
 */
data class RegisterEventBean (
        // 事件名称
        val eventName: String,
        // 额外参数
        val extraParam: ExtraParamBean?
): LiveBaseBean()
