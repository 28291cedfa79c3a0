/*
 * Pairs an episode id with a display name as BaseData.
 */
package com.bramenia.tutor.module.lesson.base.model

import com.vallenix.tutor.common.model.BaseData

data class KeynoteName(
    val episodeId: Int = 0,
    val name: String = ""
) : BaseData()
