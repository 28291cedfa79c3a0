/*
 * Shows the comment qualification for an episode by handing both values to the fragment, episode
 * first, whenever getContentIfNotHandled yields a pair. Null events are ignored.
 */
package com.bramenia.tutor.module.lessonhome

import androidx.lifecycle.Observer
import com.bramenia.tutor.model.common.episode.Episode
import com.bramenia.tutor.module.episode.base.model.CommentQualification
import com.bramenia.tutor.viewmodel.Event

internal class CommentQualificationObserver(
    private val fragment: LessonHomeFragment
) : Observer<Event<Pair<Episode, CommentQualification>>> {

    override fun onChanged(event: Event<Pair<Episode, CommentQualification>>?) = accept(event)

    fun accept(event: Event<Pair<Episode, CommentQualification>>?) {
        event?.getContentIfNotHandled()?.let { fragment.showCommentQualification(it.first, it.second) }
    }
}
