package com.bramenia.tutor.module.qa.model

import com.vallenix.tutor.common.model.BaseData

/**
 * 导师答疑入口卡片数据
 */
data class MentorQAEntry(
    val mentorQAEpisode: MentorQAEpisode? = null,
    val showEntry: Boolean = false
): BaseData()
