/*
 * Sizes the list state view once, after layout, from the anchor height minus a top offset and the
 * header height. The offset is the navbar height dimension when useNavbarHeight is set. Otherwise
 * it is the RecyclerView's top padding.
 */
package com.bramenia.tutor.module.mycourse.home

import android.view.View
import android.view.ViewTreeObserver
import androidx.recyclerview.widget.RecyclerView
import com.bramenia.android.common.util.ResourceUtils
import com.bramenia.tutor.module.mycourse.MyCourseResources

class NavbarHeightLayoutListener(private val anchorView: View,
                                 private val homeAspect: HomeAspect,
                                 private val useNavbarHeight: Boolean) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        // Proceeds once either width or height is positive.
        if (anchorView.width <= 0 && anchorView.height <= 0) return
        // Unregistered first, so later layout passes don't resize again.
        anchorView.viewTreeObserver.removeOnGlobalLayoutListener(this)
        val fragmentWidth = anchorView.width
        val fragmentHeight = anchorView.height

        // When useNavbarHeight is set, the RecyclerView's own padding is ignored.
        val paddingTop = if (useNavbarHeight) {
            ResourceUtils.getDimensionPixelSize(MyCourseResources.Dimens.tutor_navbar_height)
        } else {
            (homeAspect.findCachedViewById(MyCourseResources.ViewIds.recyclerView) as RecyclerView).paddingTop
        }

        homeAspect.headerView.measure(0, 0)
        // Example: anchor 1200, navbar 150, measured header 300 gives 750.
        homeAspect.listDelegate.listStateView.setViewHeight(fragmentHeight - paddingTop - homeAspect.headerView.measuredHeight, 0)

    }

}
