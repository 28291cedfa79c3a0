/*
 * Opens the episode report by forwarding the report data and its episode, in that order, to the
 * fragment. Null events or contents are skipped.
 */
package com.bramenia.tutor.module.lessonhome

import androidx.lifecycle.Observer
import com.bramenia.tutor.model.common.episode.Episode
import com.bramenia.tutor.module.lessonhome.report.EpisodeReportData
import com.bramenia.tutor.viewmodel.Event

internal class EpisodeReportObserver(
    private val fragment: LessonHomeFragment
) : Observer<Event<Pair<EpisodeReportData, Episode>>> {

    override fun onChanged(event: Event<Pair<EpisodeReportData, Episode>>?) = accept(event)

    fun accept(event: Event<Pair<EpisodeReportData, Episode>>?) {
        event?.getContentIfNotHandled()?.let { fragment.showEpisodeReport(it.first, it.second) }
    }
}
