/*
 * Identifies an episode by id, main-episode ordinal and name; defaults are 0 and empty.
 */
package com.bramenia.tutor.module.lessonhome

import com.vallenix.tutor.common.model.BaseData

data class LittleTeacherEpisode(
    val id: Int = 0,    // Episode ID.
    val mainEpisodeOrdinal: Int = 0,    // 集数
    val name: String = ""   // 集名
) : BaseData()
