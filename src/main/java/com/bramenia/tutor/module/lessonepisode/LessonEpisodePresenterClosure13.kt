/*
 * Legacy callback that forwards a CommentQualification result, together with the comment captured
 * at construction, to `access$6800`.
 */
package com.bramenia.tutor.module.lessonepisode

import com.bramenia.tutor.infra.legacy.callback.LegacyCallback
import com.bramenia.tutor.model.comment.Comment
import com.bramenia.tutor.module.episode.base.model.CommentQualification

internal class LessonEpisodePresenterClosure13 internal constructor(private val presenter: LessonEpisodePresenter, private val comment: Comment) : LegacyCallback {
    override fun onResult(data: Any?) {
        // A null data value fails this non-null cast and throws.
        LessonEpisodePresenter.`access$6800`(presenter, comment, data as CommentQualification)
    }
}
