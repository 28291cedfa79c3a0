/*
 * Lesson group record with an id and an enabled flag, defaulting to empty and disabled.
 */
package com.bramenia.tutor.module.lessonhome.model

import com.vallenix.tutor.common.model.BaseData

data class LessonGroup(
    val groupId: String = "",
    val enabled: Boolean = false
) : BaseData()
