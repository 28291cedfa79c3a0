/*
 * Applies a tag selection to the aspect's tag adapter. It then jumps the comment list back to its
 * first row and asks the list to reset.
 */
package com.bramenia.tutor.module.teacher

import com.bramenia.tutor.infra.legacy.widget.TrackHeightListView
import com.bramenia.tutor.model.comment.CommentTagStat

class CommentTagSelectHandler(private val aspect: TeacherAspect) : (CommentTagStat?, Boolean, Boolean) -> Unit {
    override fun invoke(item: CommentTagStat?, selected: Boolean, notify: Boolean) {
        aspect.tagAdapter.select(item, selected, notify)
        (aspect.findCachedViewById(R.id.commentListView) as TrackHeightListView).setSelectionFromTop(0, -aspect.headerHelper.getHeaderOffset())
        (aspect.findCachedViewById(R.id.commentListView) as TrackHeightListView).requestReset()
    }
}
