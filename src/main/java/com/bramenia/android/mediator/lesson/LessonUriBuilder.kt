package com.bramenia.android.mediator.lesson

import android.net.Uri
import com.bramenia.android.common.helper2.toNativeUri
import com.bramenia.android.common.helper2.toNativeUrl

/**
 * Builds uris for the lesson detail page.
 */
object LessonUriBuilder {

    /**
     * build uri for [lessonId], [teamId] and [keyfrom].
     */
    @JvmStatic
    fun buildLessonDetailUri(lessonId: Int, teamId: Int, keyfrom: String? = null): Uri {
        // The query string is appended raw: keyfrom is not percent-encoded, so a value containing
        // '&', '=' or '#' would split or truncate the parameters.
        var builder = StringBuilder()
                .append(toNativeUrl("tutor/lesson/detail"))
                .append("?lessonId=$lessonId&teamId=$teamId")

        // A null keyfrom leaves the parameter out entirely; an empty string still appends
        // "&keyfrom=".
        if (keyfrom != null) {
            builder.append("&keyfrom=$keyfrom")
        }

        return toNativeUri(builder.toString())
    }
}
