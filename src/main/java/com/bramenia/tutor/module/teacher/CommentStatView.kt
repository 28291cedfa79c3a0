/*
 * List view contract over Comment items that adds one call to display a teacher's CommentStat
 * together with an optional CommentTagStat.
 */
package com.bramenia.tutor.module.teacher

import com.vallenix.tutor.base.mvp.list.ListContract
import com.bramenia.tutor.model.comment.Comment
import com.bramenia.tutor.model.comment.CommentStat
import com.bramenia.tutor.model.comment.CommentTagStat

interface CommentStatView : ListContract.ListViewContract<Comment> {
    /**
     * 展示老师的点评信息列表
     */
    fun showCommentStat(commentStat: CommentStat, commentTagStat: CommentTagStat?)
}
