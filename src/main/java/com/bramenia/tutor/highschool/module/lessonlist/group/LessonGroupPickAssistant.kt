/*
 * The result of LessonGroupService's zone request; enable defaults to false and the texts and url
 * default to empty.
 */
package com.bramenia.tutor.highschool.module.lessonlist.group

import com.vallenix.tutor.common.model.IData

class LessonGroupPickAssistant(
    val enable: Boolean = false,
    val title: String = "",
    val subtitle: String = "",
    val url: String = ""
) : IData
