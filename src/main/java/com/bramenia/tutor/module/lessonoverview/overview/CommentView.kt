/*
 * View contract for the comment list that also shows the rating statistics, with tag statistics
 * that may be null.
 */
package com.bramenia.tutor.module.lessonoverview.overview

import com.vallenix.tutor.base.mvp.list.ListContract
import com.bramenia.tutor.model.comment.Comment
import com.bramenia.tutor.model.comment.CommentStat
import com.bramenia.tutor.model.comment.CommentTagStat

interface CommentView: ListContract.ListViewContract<Comment> {
    fun showCommentStat(commentStat: CommentStat, commentTags: CommentTagStat?)
}
