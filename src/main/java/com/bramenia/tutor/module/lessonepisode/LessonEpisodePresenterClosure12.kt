/*
 * Error callback for a comment request: error code 903 goes to `access$6700` with the position,
 * and any other error or a null exception goes to `access$6800` with CommentQualification(true,
 * false).
 */
package com.bramenia.tutor.module.lessonepisode

import com.bramenia.tutor.infra.api.base.NetApiException
import com.bramenia.tutor.infra.api.callback.ErrorCallback
import com.bramenia.tutor.module.episode.base.model.CommentQualification

/**
 * position is used only in the 903 branch.
 */
internal class LessonEpisodePresenterClosure12 internal constructor(private val presenter: LessonEpisodePresenter, private val position: Int) : ErrorCallback {
    override fun onError(e: NetApiException?): Boolean {
        if (e != null && e.code == 903) {
            LessonEpisodePresenter.`access$6700`(presenter, presenter.comment, position)
        } else {
            LessonEpisodePresenter.`access$6800`(presenter, presenter.comment, CommentQualification(true, false))
        }
        return true
    }
}
