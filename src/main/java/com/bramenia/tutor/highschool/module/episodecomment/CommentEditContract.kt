/*
 * Presenter contract for comment editing: attaches a CommentEditView and submits a Comment.
 */
package com.bramenia.tutor.highschool.module.episodecomment

import com.bramenia.tutor.infra.mvp.presenter.AttachablePresenter
import com.bramenia.tutor.model.comment.Comment

interface CommentEditContract : AttachablePresenter<CommentEditView> {
    fun submitComment(comment: Comment)
}
