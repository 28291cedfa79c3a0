/*
 * Observes Unit events and, for each one that yields content, opens a click route that carries the
 * aspect's current episode id.
 */
package com.bramenia.tutor.module.littleteacher

import androidx.lifecycle.Observer
import com.bramenia.tutor.infra.frog.RouteBuilder
import com.bramenia.tutor.viewmodel.Event

/**
 * Observer that reports the re-record click together with the episode id.
 */
internal class ReRecordObserver(private val aspect: LittleTeacherAspect) : Observer<Event<Unit>> {
    override fun onChanged(unit: Event<Unit>?) {
        handleReRecordEvent(unit)
    }

    fun handleReRecordEvent(unit: Event<Unit>?) {
        // A null event or null content opens no route.
        if (unit?.getContentIfNotHandled() != null) {
            RouteBuilder.create()
                    .put("episodeId", aspect.episodeId)
                    .openUrl("/click/littleTeacherRecord/reRecord")
        }
    }
}
