package com.bramenia.tutor.module.lessonrenew.model

import com.vallenix.tutor.common.model.BaseData

/**
 * 学员 数据模型
 */
data class Student(
    val id: Int = 0,
    val nickname: String = "",
    val avatarId: String = ""
) : BaseData()
