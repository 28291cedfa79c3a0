/*
 * List item carrying desc, url and entry strings; every field has a default.
 */
package com.bramenia.tutor.module.lesson.base.model

data class AssessmentItem(
    val desc: String = "",
    val url: String = "",
    val entry: String = ""
) : BaseListItem()
