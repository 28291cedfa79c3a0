package com.bramenia.tutor.module.lessonlist.base.home.model

import com.vallenix.tutor.common.model.BaseData

/**
 * 盒子：课程列表里一组相邻课程的标题。列表项带 boxId，接口按 id 给出盒子，
 * 同一盒子的第一项上方显示其标题。
 */
data class Box(
        val id: Int = 0,
        val title: String = ""
) : BaseData()
