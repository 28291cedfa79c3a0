/*
 * Asks the user to confirm a re-record. On confirmation it completes the current recording through
 * the record control view model and reports the action with the episode id and recorded length.
 */
package com.bramenia.tutor.module.littleteacher

import androidx.lifecycle.Observer

import com.bramenia.tutor.infra.frog.RouteBuilder
import com.bramenia.tutor.module.littleteacher.helper.showRerecordWarnDialog
import com.bramenia.tutor.module.littleteacher.view.RecordControlView
import com.bramenia.tutor.module.littleteacher.viewmodel.RecordControlViewModel
import com.bramenia.tutor.viewmodel.Event

internal class ReRecordConfirmObserver(
    private val aspect: LittleTeacherAspect,
    private val model: RecordControlViewModel
) : Observer<Event<Unit>> {

    override fun onChanged(event: Event<Unit>?) {
        event?.getContentIfNotHandled()?.let {
            showRerecordWarnDialog(aspect.context) {
                model.completeRecorder()
                // The duration is read after completeRecorder and sent multiplied by 1000, so 20
                // seconds is reported as 20000.
                val duration = aspect.requireView().findViewById<RecordControlView>(R.id.recordControlView)!!.durationSecond
                RouteBuilder.create().put("episodeId", aspect.episodeId)
                    .put("duration", duration * 1000L)
                    .openUrl("/click/littleTeacherRecord/reRecordConfirm")
            }
        }
    }
}
