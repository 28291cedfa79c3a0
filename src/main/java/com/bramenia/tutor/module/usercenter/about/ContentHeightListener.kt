/*
 * On the about page's first layout pass, checks whether the scroll view's single child is shorter
 * than the space inside the scroll view's padding. If it is, the listener raises that child's
 * minimum height to fill that space.
 */
package com.bramenia.tutor.module.usercenter.about

import android.view.ViewTreeObserver
import kotlinx.android.synthetic.main.tutor_fragment_about.*

/**
 * Once the about page's scroll view has been laid out, stretches its content to at least the
 * scroll view's height, so that on a tall screen the page fills the screen with the policy links
 * and copyright at its end. Runs once.
 */
internal class ContentHeightListener(private val fragment: AboutFragment) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        val scrollView = fragment.scrollView ?: return
        // Removed first, so later layouts, including the one requestLayout triggers, do not run
        // this again.
        scrollView.viewTreeObserver.removeOnGlobalLayoutListener(this)
        if (scrollView.childCount == 0) {
            return
        }
        val content = scrollView.getChildAt(0)
        // For example, a 1920 px scroll view with 24 px padding top and bottom leaves 1872 px, so
        // a 1500 px child is raised to 1872.
        val available = scrollView.height - scrollView.paddingTop - scrollView.paddingBottom
        if (content.height < available) {
            content.minimumHeight = available
            content.requestLayout()
        }
    }
}
