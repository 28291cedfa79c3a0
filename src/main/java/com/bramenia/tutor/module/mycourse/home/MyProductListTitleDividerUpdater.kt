/*
 * Shows the collapsed-title divider when the header reports itself collapsed, and hides it
 * otherwise.
 */
package com.bramenia.tutor.module.mycourse.home

import android.view.View
import com.bramenia.tutor.module.mycourse.MyCourseResources

internal class MyProductListTitleDividerUpdater(
    private val homeAspect: MyProductListFragment
): (Boolean, Float) -> Unit {
    override fun invoke(p1: Boolean, p2: Float) {
        updateTitleDivider(p1, p2)
    }

    fun updateTitleDivider(isCollapsed: Boolean, offset: Float) {
        // The isAdded guard keeps the update from running once the fragment is detached.
        if (homeAspect.isAdded) {
            homeAspect.requireView().findViewById<View>(MyCourseResources.ViewIds.collapseTitleDivider).visibility=
                if (isCollapsed) {
                    View.VISIBLE
                } else {
                    // GONE rather than INVISIBLE, so the divider takes up no space while the
                    // header is expanded.
                    View.GONE
                }
        }
    }
}
