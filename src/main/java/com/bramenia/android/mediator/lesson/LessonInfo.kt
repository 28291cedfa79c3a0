/*
 * Read-only lesson tags; an implementation may compute a different value on each read.
 */
package com.bramenia.android.mediator.lesson

/**
 * The lesson that the user is in, as crash and error reports tag it.
 */
interface LessonInfo {
    val episodeId: Int
    val category: String
    val classType: String
}
