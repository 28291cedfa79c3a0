/*
 * Deletes one comment through the fragment's presenter, passing its momentCommentId, whenever this
 * is invoked as a no-argument callback.
 */
package com.bramenia.tutor.module.moment.detail

import com.bramenia.tutor.module.moment.model.MomentComment

internal class CommentDeleteAction(private val fragment: MomentDetailFragment, private val comment: MomentComment) : () -> Unit {
    override fun invoke() {
        deleteComment()
    }

    fun deleteComment() {
        fragment.presenter.deleteComment(comment.momentCommentId)
    }
}
