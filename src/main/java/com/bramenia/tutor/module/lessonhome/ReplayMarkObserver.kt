/*
 * Turns events carrying an episode and its replay marks into a LessonHomeAspect modal launched
 * from the owning fragment. It uses REQUEST_SEE_REPLAY so the fragment's onActivityResult
 * refreshes afterwards. lessonId is always passed as 0 here, and a null event opens nothing.
 */
package com.bramenia.tutor.module.lessonhome

import androidx.lifecycle.Observer
import com.bramenia.tutor.model.common.episode.Episode
import com.bramenia.tutor.module.lessonhome.model.ReplayMark
import com.bramenia.tutor.viewmodel.Event

internal class ReplayMarkObserver(private val fragment: AggregationLiveMarkFragment) : Observer<Event<Pair<Episode, List<ReplayMark>>>> {
    override fun onChanged(t: Event<Pair<Episode, List<ReplayMark>>>?) {
        openReplayMarks(t)
    }

    fun openReplayMarks(t: Event<Pair<Episode, List<ReplayMark>>>?) {
        t?.ignoreConsumed {
            fragment.launchModal(
                    LessonHomeAspect::class.java,
                    LessonHomeAspect.createArguments(it.first, it.second, lessonId = 0),
                    AggregationLiveMarkFragment.REQUEST_SEE_REPLAY)
        }
    }
}
