/*
 * Presenter contract for the comment list that also takes comment tag statistics.
 * `TagSelectListener` passes its selected and current-filter flags as `force` and `toRefresh`.
 */
package com.bramenia.tutor.module.lessonoverview.overview

import com.vallenix.tutor.base.mvp.list.ListContract
import com.bramenia.tutor.model.comment.Comment
import com.bramenia.tutor.model.comment.CommentTagStat

interface CommentTagView : ListContract.ListPresenterContract<Comment> {
    fun showCommentTags(commentTags: CommentTagStat?, force: Boolean, toRefresh: Boolean)
}
