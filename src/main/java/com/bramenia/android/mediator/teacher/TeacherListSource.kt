/*
 * Contract that supplies only a list of UriRouter entries.
 */
package com.bramenia.android.mediator.teacher

import com.bramenia.android.mediator.uri.UriRouter

interface TeacherListSource {
    val items: List<UriRouter>
}
