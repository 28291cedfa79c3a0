/*
 * Holds the display-ready fields of one lesson row: labels, titles, teachers, sale and purchase
 * flags and a difficulty star count, all fixed at construction.
 */
package com.bramenia.tutor.infra.widget.business

import com.bramenia.tutor.model.common.DisplayLabel
import com.bramenia.tutor.model.common.teacher.TeacherBasic

/**
 * LessonListItem.toViewModel fills this. isSingleLessonOnGoing and isMultipleLesson come from the
 * lesson category, and showRating is false when the difficulty rating is NONE.
 */
class LessonListItemViewModel(
    /**
     * 课程角标
     */
    val displayLabels: List<DisplayLabel>,
    /**
     * 主标题
     */
    val title: String,
    /**
     * 是否显示推荐标记
     */
    val showRecommendFlag: Boolean,

    /**
     * 单次课是否正在上课
     */
    val isSingleLessonOnGoing: Boolean,

    val isMultipleLesson: Boolean,
    /**
     * 副标题
     */
    val subtitle: String,
    /**
     * 小节数，可能为0
     */
    val episodeCount: Int,

    /**
     * 老师列表
     */
    val teachers: List<TeacherBasic>,

    val isTeamSale: Boolean,
    val isPurchased: Boolean,

    val showRating: Boolean,

    val ratingStarCount: Int,
)
