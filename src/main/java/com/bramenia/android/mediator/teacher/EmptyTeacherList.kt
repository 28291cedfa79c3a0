/*
 * TeacherListSource that always exposes an empty UriRouter list.
 */
package com.bramenia.android.mediator.teacher

import com.bramenia.android.mediator.uri.UriRouter

internal class EmptyTeacherList : TeacherListSource {
    override val items: List<UriRouter>
        get() = emptyList()
}
