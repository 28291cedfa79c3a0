/*
 * Receives a storage-check flag and asks the page controller to check availability for the
 * context, passing a download of the captured day list and FetchFailedToast as the two outcomes.
 */
package com.bramenia.tutor.module.lessonhome.agenda

import android.content.Context
import com.bramenia.android.mediator.ServiceLocator
import com.bramenia.tutor.module.lesson.base.model.AgendaCardByDay

class StorageCheckCallback(
    private val fragment: AgendaDownloadFragment,
    private val context: Context,
    private val list: List<AgendaCardByDay>
) : (Boolean) -> Unit {
    override fun invoke(hasEnoughSpace: Boolean) {
        // Downloads once the check passes, otherwise shows a failure toast
        ServiceLocator.getPageController().checkAvailability(
            context,
            { fragment.viewModel.download(list) },
            FetchFailedToast
        )
    }
}
