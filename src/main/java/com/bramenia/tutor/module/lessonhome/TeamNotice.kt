/*
 * Holds one team notice with its text, creation time, optional mentor and a mutable read flag.
 */
package com.bramenia.tutor.module.lessonhome

import com.vallenix.tutor.common.model.BaseData
import com.bramenia.tutor.model.common.lesson.Mentor

class TeamNotice(
    val id: Int = 0,
    val content: String = "",
    val createdTime: Long = 0,
    val mentor: Mentor? = null,
    var read: Boolean = false): BaseData()
