/*
 * Reports a finished recording once per event, sending the episode id and the recorded length read
 * from the record control view.
 */
package com.bramenia.tutor.module.littleteacher

import androidx.lifecycle.Observer

import com.bramenia.tutor.infra.frog.RouteBuilder
import com.bramenia.tutor.module.littleteacher.view.RecordControlView
import com.bramenia.tutor.viewmodel.Event

internal class FinishRecordObserver(private val aspect: LittleTeacherAspect) : Observer<Event<Unit>> {

    override fun onChanged(event: Event<Unit>?) {
        event?.getContentIfNotHandled()?.let {
            val duration = aspect.requireView().findViewById<RecordControlView>(R.id.recordControlView)!!.durationSecond
            // durationSecond is in seconds and is sent in milliseconds, so 12 seconds goes out as
            // 12000.
            RouteBuilder.create().put("episodeId", aspect.episodeId)
                .put("duration", duration * 1000L)
                .openUrl("/click/littleTeacherRecord/finish")
        }
    }
}
