/*
 * On tag selection, passes the tag and both flags to the tag presenter, then scrolls the comment
 * list back to its first row.
 */
package com.bramenia.tutor.module.lessonoverview.overview

import com.bramenia.tutor.model.comment.CommentTagStat

internal class TagSelectListener(private val outer: LessonCommentOverview) : (CommentTagStat?, Boolean, Boolean) -> Unit {

    override fun invoke(stat: CommentTagStat?, selected: Boolean, isCurrFilter: Boolean) {
        outer.commentTagView.showCommentTags(stat, selected, isCurrFilter)
        // Runs after the presenter call, so the list shows its top row once the new tag has been
        // handled.
        outer.commentListView.setSelection(0)
    }

}
