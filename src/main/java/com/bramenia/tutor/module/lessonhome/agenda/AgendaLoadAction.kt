/*
 * Deferred action that starts the fragment's download of the captured day list, using the captured
 * context, when invoked.
 */
package com.bramenia.tutor.module.lessonhome.agenda

import android.content.Context
import com.bramenia.tutor.module.lesson.base.model.AgendaCardByDay

class AgendaLoadAction(
    private val fragment: AgendaDownloadFragment,
    private val context: Context,
    private val list: List<AgendaCardByDay>
) : () -> Unit {
    override fun invoke() {
        fragment.startDownload(context, list)
    }
}
