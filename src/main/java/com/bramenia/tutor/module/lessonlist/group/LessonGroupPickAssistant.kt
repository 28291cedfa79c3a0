/*
 * Holds a pick assistant entry; every field has a default, so an instance built with no arguments
 * is disabled and empty.
 */
package com.bramenia.tutor.module.lessonlist.group

import com.vallenix.tutor.common.model.IData

class LessonGroupPickAssistant(
    val enable: Boolean = false,
    val title: String = "",
    val subtitle: String = "",
    val url: String = "") : IData {
}
