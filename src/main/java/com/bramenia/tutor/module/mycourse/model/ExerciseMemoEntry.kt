/*
 * Holds the exercise memo entry's on/off state and its jump path.
 */
package com.bramenia.tutor.module.mycourse.model

import com.vallenix.tutor.common.model.BaseData

data class ExerciseMemoEntry(
        // 入口是否开启
        val enabled: Boolean = false,
        // 入口跳转路径
        val url: String = ""
) : BaseData()
