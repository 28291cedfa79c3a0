/*
 * Extends the list presenter contract for Comment items and adds a call that displays a possibly
 * null CommentTagStat with support and tag flags.
 */
package com.bramenia.tutor.module.teacher

import com.vallenix.tutor.base.mvp.list.ListContract
import com.bramenia.tutor.model.comment.Comment
import com.bramenia.tutor.model.comment.CommentTagStat

interface CommentTagStatView : ListContract.ListPresenterContract<Comment> {
    /**
     * 展示老师的点评标签信息列表
     */
    fun showCommentTagStat(commentTagStat: CommentTagStat?, support: Boolean, isTag: Boolean)
}
