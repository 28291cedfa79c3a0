/*
 * On click, re-renders the view model's current items, whichever view was clicked.
 */
package com.bramenia.tutor.module.lessonhome

import android.view.View

internal class RenderListClickListener(private val fragment: LessonHomeFragment) : View.OnClickListener {
    override fun onClick(it: View) {
        fragment.viewModel.render(fragment.viewModel.items())
    }
}
