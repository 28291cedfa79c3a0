/*
 * Refreshes the aspect's comment view, then shows the stat and the aspect's current tag stat, but
 * only when allCount is above zero and commentStatView is not null.
 */
package com.bramenia.tutor.module.teacher

import com.bramenia.tutor.model.comment.CommentStat

internal class CommentStatRefreshCallback internal constructor(private val aspect: TeacherViewAspect) : Function1<CommentStat, Unit> {

    override operator fun invoke(commentStat: CommentStat) {
        aspect.refreshCommentView()
        if (commentStat.allCount > 0) {
            val commentStatView = aspect.commentStatView
            commentStatView?.showCommentStat(commentStat, aspect.commentTagStat)
        }
    }
}
