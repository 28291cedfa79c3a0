/*
 * A one-shot layout listener for the comment list. On the next layout change it receives, it may
 * smoothly scroll row 0 to sit the header offset above the list's top, with a duration of zero.
 */
package com.bramenia.tutor.module.teacher

import android.view.View
import com.bramenia.tutor.infra.legacy.widget.TrackHeightListView

class ScrollOnLayoutListener(private val aspect: TeacherAspect) : View.OnLayoutChangeListener {
    override fun onLayoutChange(v: View?, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        (aspect.findCachedViewById(R.id.commentListView) as TrackHeightListView).removeOnLayoutChangeListener(this)
        // Only scroll once the list is still at its top
        if ((aspect.findCachedViewById(R.id.commentListView) as TrackHeightListView).verticalScrollOffset == 0) {
            (aspect.findCachedViewById(R.id.commentListView) as TrackHeightListView).smoothScrollToPositionFromTop(0, -aspect.headerHelper.getHeaderOffset(), 0)
        }
    }
}
