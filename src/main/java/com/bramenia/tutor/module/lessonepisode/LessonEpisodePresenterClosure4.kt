/*
 * Listener that passes each episode action event to the presenter's view: qualification results,
 * action outcomes, episode updates, and the start and end of an action.
 */
package com.bramenia.tutor.module.lessonepisode

import com.bramenia.tutor.model.common.episode.Episode
import com.bramenia.tutor.module.episode.base.model.CommentQualification
import com.bramenia.tutor.module.lessonepisode.listener.EpisodeActionListener

internal class LessonEpisodePresenterClosure4 internal constructor(private val presenter: LessonEpisodePresenter) : EpisodeActionListener {
    override fun onCommentQualificationLoaded(episode: Episode, qualification: CommentQualification) {
        // The second argument of showCommentQualification is always null here.
        presenter.view.showCommentQualification(episode, null, qualification)
    }

    override fun onEpisodeAction(episodeId: String, lessonId: Int, success: Boolean) {
        // Adds the presenter's current episode to the outcome shown by the view.
        presenter.view.showEpisodeAction(episodeId, lessonId, presenter.episode, success)
    }

    override fun onEpisodeUpdated(episodeId: String) {
        presenter.view.showEpisodeUpdate(episodeId)
    }

    /**
     * onActionStart and onActionEnd pair up to show and then hide the progress indicator.
     */
    override fun onActionStart() {
        presenter.view.showActionProgress()
    }

    override fun onActionEnd() {
        presenter.view.hideActionProgress()
    }
}
