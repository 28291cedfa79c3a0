/*
 * Raises the overlay view and then the hover frame to the front, ignoring the clicked view.
 */
package com.bramenia.tutor.module.mycourse.home

import android.view.View
import android.widget.FrameLayout
import com.bramenia.tutor.module.mycourse.MyCourseResources

class HoverViewFrontLambda(private val homeAspect: HomeAspect): (View) -> Unit {

    override fun invoke(view: View) {
        // Raised first, so the hover frame ends above it if they share a parent.
        homeAspect.overlayView.bringToFront()
        (homeAspect.findCachedViewById(MyCourseResources.ViewIds.hoverView) as FrameLayout).bringToFront()
    }
}
