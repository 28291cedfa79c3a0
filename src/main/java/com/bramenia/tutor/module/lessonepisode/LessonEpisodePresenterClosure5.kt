/*
 * Works like LessonEpisodePresenterClosure4 for qualification and progress events, but it ignores
 * action outcomes and episode updates, so they never reach the view through this listener.
 */
package com.bramenia.tutor.module.lessonepisode

import com.bramenia.tutor.model.common.episode.Episode
import com.bramenia.tutor.module.episode.base.model.CommentQualification
import com.bramenia.tutor.module.lessonepisode.listener.EpisodeActionListener

internal class LessonEpisodePresenterClosure5(private val presenter: LessonEpisodePresenter) : EpisodeActionListener {
    override fun onCommentQualificationLoaded(episode: Episode, qualification: CommentQualification) {
        presenter.view.showCommentQualification(episode, null, qualification)
    }

    /**
     * Neither of these two events calls the view.
     */
    override fun onEpisodeAction(episodeId: String, lessonId: Int, success: Boolean) {}

    override fun onEpisodeUpdated(episodeId: String) {}

    /**
     * Progress is still shown and hidden around each action.
     */
    override fun onActionStart() {
        presenter.view.showActionProgress()
    }

    override fun onActionEnd() {
        presenter.view.hideActionProgress()
    }
}
