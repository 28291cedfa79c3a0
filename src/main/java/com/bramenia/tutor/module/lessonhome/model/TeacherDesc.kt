package com.bramenia.tutor.module.lessonhome.model

import com.vallenix.tutor.common.model.BaseData

/**
 * @param title 标题
 * @param intros 简介列表
 */
data class TeacherDesc(
    val title: String = "",
    val intros: List<String> = emptyList()
) : BaseData()
