/*
 * Logs a submit event for each new one-shot status, with the episode, the status and two durations
 * in seconds.
 */
package com.bramenia.tutor.module.littleteacher.player

import androidx.lifecycle.Observer
import com.bramenia.android.common.util.TimeUtils
import com.bramenia.tutor.infra.frog.RouteBuilder
import com.bramenia.tutor.viewmodel.Event

internal class SubmitTrackObserver(private val fragment: PreviewVideoPlayerFragment) :
    Observer<Event<Int>> {
    override fun onChanged(value: Event<Int>) {
        handleSubmitTrack(value)
    }

    private fun handleSubmitTrack(it: Event<Int>) {
        it.getContentIfNotHandled()?.let {
            val builder = RouteBuilder.create()
            builder.put("episodeId", fragment.episodeId)
                .put("status", it)
                .put("duration", fragment.playerService.duration / 1000)
                .put("stayDuration", (TimeUtils.currentTimeMillis() - fragment.startTime) / 1000)
                .openUrl("/click/littleTeacherRecord/submit")
        }
    }
}
