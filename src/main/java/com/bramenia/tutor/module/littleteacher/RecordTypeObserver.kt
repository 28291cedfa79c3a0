/*
 * Reports each unhandled record-type event as a click route carrying the episode id and the
 * integer type. Null or already handled events send nothing.
 */
package com.bramenia.tutor.module.littleteacher

import androidx.lifecycle.Observer

import com.bramenia.tutor.infra.frog.RouteBuilder
import com.bramenia.tutor.viewmodel.Event

internal class RecordTypeObserver(private val aspect: LittleTeacherAspect) : Observer<Event<Int>> {

    override fun onChanged(event: Event<Int>?) {
        event?.getContentIfNotHandled()?.let { type ->
            RouteBuilder.create().put("episodeId", aspect.episodeId)
                .put("type", type)
                .openUrl("/click/littleTeacherRecord/record")
        }
    }
}
