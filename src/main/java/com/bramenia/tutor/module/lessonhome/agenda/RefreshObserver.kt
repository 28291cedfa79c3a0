/*
 * Refreshes the fragment's agenda when a refresh event arrives and getContentIfNotHandled still
 * returns its content.
 */
package com.bramenia.tutor.module.lessonhome.agenda

import androidx.lifecycle.Observer
import com.bramenia.tutor.viewmodel.Event

class RefreshObserver(
    private val fragment: AgendaDownloadFragment
) : Observer<Event<Unit>> {
    override fun onChanged(eventData: Event<Unit>?) {
        eventData?.getContentIfNotHandled()?.let {
            fragment.refreshAgenda()
        }
    }
}
