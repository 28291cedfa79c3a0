/*
 * Describes one knowledge review's name, video, duration, and opening and expiry times as
 * immutable BaseData.
 */
package com.bramenia.tutor.module.lesson.base.model

import com.vallenix.tutor.common.model.BaseData

data class KnowledgeReviewDetail(
    val expiredTime: Long = -1,
    val id: String = "0",
    val name: String = "",
    val openedTime: Long = -1,
    val transcodedVideoId: String = "0",
    val videoDurationInMs: Long = 0
) : BaseData()
