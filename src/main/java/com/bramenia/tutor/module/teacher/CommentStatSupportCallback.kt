/*
 * Applies the support-tag flag fixed at construction to the aspect, then shows the CommentStat
 * only when allCount is above zero and commentStatView exists.
 */
package com.bramenia.tutor.module.teacher

import com.bramenia.tutor.model.comment.CommentStat

internal class CommentStatSupportCallback internal constructor(private val aspect: TeacherViewAspect, private val enabled: Boolean) : Function1<CommentStat, Unit> {

    override operator fun invoke(commentStat: CommentStat) {
        aspect.setSupportTagEnabled(enabled)
        if (commentStat.allCount > 0) {
            val commentStatView = aspect.commentStatView
            commentStatView?.showCommentStat(commentStat, aspect.commentTagStat)
        }
    }
}
