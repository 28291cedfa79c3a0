/*
 * Reward tip record whose fields all have defaults (empty strings, zero numbers, read true), so it
 * builds without arguments.
 */
package com.bramenia.tutor.module.lessonhome.knowledgereview.model

import com.vallenix.tutor.common.model.BaseData

data class RewardTip(
        val beforeScoreText: String = "",
        val createdTime: Long = 0L,
        val read: Boolean = true,
        val score: Long = 0L,
        val type: String = ""
) : BaseData()
