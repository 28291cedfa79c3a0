/*
 * Stateless singleton that turns an event holding an episode id and a status into a route opened
 * at a fixed click path.
 */
package com.bramenia.tutor.module.lessonhome

import androidx.lifecycle.Observer
import com.bramenia.tutor.infra.frog.RouteBuilder
import com.bramenia.tutor.viewmodel.Event

internal object LittleTeacherClickObserver : Observer<Event<Pair<Int, Int>>> {

    override fun onChanged(event: Event<Pair<Int, Int>>?) = accept(event)

    fun accept(event: Event<Pair<Int, Int>>?) {
        // A pair (12, 2) becomes episodeId 12 and status 2 on the route. No fragment reference is
        // held.
        event?.getContentIfNotHandled()?.let {
            RouteBuilder
                .create()
                .put("episodeId", it.first)
                .put("status", it.second)
                .openUrl("/click/lessonHomePage/littleTeacher")
        }
    }
}
