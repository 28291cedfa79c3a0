/*
 * Holds a notice's id, text, creation time, optional mentor, and a read flag that can be changed
 * in place.
 */
package com.bramenia.tutor.module.lessonhome.lessonhome.data

import com.vallenix.tutor.common.model.BaseData
import com.bramenia.tutor.model.common.lesson.Mentor

class TeamNotice(
        val id: Int = 0,

        val content: String = "",

        val createdTime: Long = 0,

        val mentor: Mentor? = null,

        var read: Boolean = false) : BaseData()
