/*
 * Recomputes the alpha of the feature view's title, teacher and accessory sections, and of the
 * fragment header, from the scroll offset. It passes each section's start and end bounds to the
 * fragment's computeAlpha.
 */
package com.bramenia.tutor.module.lessonhome

import com.bramenia.android.common.util.ApplicationHelper
import com.bramenia.tutor.module.lessonhome.view.LessonHomeFeatureView
import com.bramenia.tutor.module.lessonhome.view.TitleNavigationWithContentView

internal class ScrollListener(private val fragment: LessonHomeFragment) : (Int) -> Unit {
    override fun invoke(scrollOffset: Int) {
        val titleView = fragment.view?.findViewById<TitleNavigationWithContentView>(R.id.titleBar)
        val featureView = fragment.view?.findViewById<LessonHomeFeatureView>(R.id.featureView)
        // Does nothing when the fragment has no view or either child view is missing.
        if (titleView != null && featureView != null) {
            // Fade the feature view's parts and the header by how far the content has scrolled under the title bar
            val headerMax = titleView.bottom.toFloat()
            // For example, an offset of -100 with a title bar bottom of 150 gives 250.
            val contentScroll = -scrollOffset.toFloat() + headerMax
            featureView.titleAlpha = fragment.computeAlpha(contentScroll, featureView.titleTop, featureView.subTitleBottom)
            featureView.teacherAlpha = fragment.computeAlpha(contentScroll, featureView.subTitleBottom, featureView.teacherBottom)
            // Adds 34 dp converted to pixels, for example 102 pixels at density 3.
            val expandedAccessortTop = featureView.accessoriesTop + (34 * ApplicationHelper.getInstance().resources.displayMetrics.density).toInt()
            val alp = fragment.computeAlpha(contentScroll, featureView.teacherBottom, expandedAccessortTop)
            featureView.accessoriesAlpha = alp
            val accAlpha = fragment.computeAlpha(contentScroll, expandedAccessortTop, featureView.accessoriesBottom)
            // The header uses the complement of the last band's alpha.
            fragment.setHeaderAlpha(1 - accAlpha)
        }
    }
}
