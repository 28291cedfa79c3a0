/*
 * Function object that passes the given view on to the fragment's startShare.
 */
package com.bramenia.tutor.module.lessonhome.report

import android.view.View

internal class StartShareFunction(
    private val fragment: LessonEpisodeReportFragment
) : (View) -> Unit {

    override fun invoke(view: View) {
        fragment.startShare(view)
    }
}
