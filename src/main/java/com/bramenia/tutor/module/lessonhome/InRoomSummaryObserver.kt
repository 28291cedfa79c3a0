/*
 * Shows the in-room summary with the parameters carried by the event. Null events or contents
 * produce nothing.
 */
package com.bramenia.tutor.module.lessonhome

import androidx.lifecycle.Observer
import com.bramenia.tutor.viewmodel.Event

internal class InRoomSummaryObserver(
    private val fragment: LessonHomeFragment
) : Observer<Event<InRoomSummaryDialogParams>> {

    override fun onChanged(event: Event<InRoomSummaryDialogParams>?) = accept(event)

    fun accept(event: Event<InRoomSummaryDialogParams>?) {
        event?.getContentIfNotHandled()?.let { fragment.showInRoomSummary(it) }
    }
}
