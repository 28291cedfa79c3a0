/*
 * Once the anchor view is laid out, sets the list state view's height to the anchor height minus
 * the RecyclerView's top padding and the header's measured height.
 */
package com.bramenia.tutor.module.mycourse.home

import android.view.View
import android.view.ViewTreeObserver
import androidx.recyclerview.widget.RecyclerView
import com.bramenia.tutor.module.mycourse.MyCourseResources

/**
 * MyCourseHome ListState height layout listener
 */
class ListStateHeightLayoutListener (private val anchorView: View,
                                     private val homeAspect: HomeAspect) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        // Waits only while both sizes are non-positive. One positive size is enough to go on.
        if (anchorView.width <= 0 && anchorView.height <= 0) return
        // Unregistered before the work, so the sizing runs a single time.
        anchorView.viewTreeObserver.removeOnGlobalLayoutListener(this)
        val fragmentWidth = anchorView.width
        val fragmentHeight = anchorView.height
        // measure(0, 0) asks for the natural size. Example: anchor 1200, padding 100, header 300
        // gives 800.
        homeAspect.headerView.measure(0, 0)
        homeAspect.listDelegate.listStateView.setViewHeight(fragmentHeight - (homeAspect.findCachedViewById(MyCourseResources.ViewIds.recyclerView) as RecyclerView).paddingTop - homeAspect.headerView.measuredHeight, 0)
    }
}
