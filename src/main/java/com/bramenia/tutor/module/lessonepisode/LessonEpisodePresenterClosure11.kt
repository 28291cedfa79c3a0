/*
 * Success callback that stores the returned Comment on the presenter, then passes it to
 * `access$6800` with CommentQualification(true, true).
 */
package com.bramenia.tutor.module.lessonepisode

import com.bramenia.tutor.infra.api.callback.SuccessCallback
import com.bramenia.tutor.model.comment.Comment
import com.bramenia.tutor.module.episode.base.model.CommentQualification

internal class LessonEpisodePresenterClosure11 internal constructor(private val presenter: LessonEpisodePresenter) : SuccessCallback {
    override fun onSuccess(data: Any) {
        // Stored first because the next call reads the comment back from presenter.comment.
        presenter.comment = data as Comment
        LessonEpisodePresenter.`access$6800`(presenter, presenter.comment, CommentQualification(true, true))
    }
}
