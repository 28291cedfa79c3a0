/*
 * Shows the fragment's download dialog for the download view object inside each event, but only
 * when getContentIfNotHandled returns it.
 */
package com.bramenia.tutor.module.lessonhome.agenda

import androidx.lifecycle.Observer
import com.bramenia.tutor.viewmodel.Event

class AgendaDataObserver(
    private val fragment: AgendaDownloadFragment
) : Observer<Event<DownloadViewObject>> {
    override fun onChanged(eventData: Event<DownloadViewObject>?) {
        eventData?.getContentIfNotHandled()?.let {
            fragment.showDownloadDialog(it)
        }
    }
}
