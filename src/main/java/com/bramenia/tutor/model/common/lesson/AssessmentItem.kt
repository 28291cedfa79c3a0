/*
 * One assessment list entry with a description, a link and an entry value.
 */
package com.bramenia.tutor.model.common.lesson

data class AssessmentItem constructor(
    val desc: String = "",
    val url: String = "",
    val entry: String = ""
) : BaseListItem()
