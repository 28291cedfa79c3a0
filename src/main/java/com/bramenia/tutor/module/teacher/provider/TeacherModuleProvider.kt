/*
 * Exposes the teacher detail route through the teacher list source; each read of items builds a
 * new one-element list.
 */
package com.bramenia.tutor.module.teacher.provider

import com.bramenia.android.mediator.teacher.TeacherListSource
import com.bramenia.android.mediator.uri.UriRouter
import com.bramenia.tutor.module.teacher.route.TeacherDetailRoute

class TeacherModuleProvider: TeacherListSource {
    override val items: List<UriRouter>
        get() = listOf(TeacherDetailRoute())
}
