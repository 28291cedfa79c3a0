/*
 * Click listener for one comment tag label; on click it hands that tag's stat to the entrance
 * view's delegate.
 */
package com.bramenia.tutor.highschool.module.lessonoverview.ui2

import android.view.View

import com.bramenia.tutor.model.comment.CommentTagStat

/**
 * 点击标签时，把该标签交给 openCommentsDelegate
 */
internal class CommentTagClickListener(
        private val commentTagStat: CommentTagStat,
        private val entranceView: HLessonCommentEntranceView
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The delegate is read at click time, so a delegate set after the label was created is
        // still used; if it is null, nothing happens.
        entranceView.openCommentsDelegate?.invoke(commentTagStat)
    }

}
