/*
 * Forwards each click to the fragment's presenter through onCompleteClick and adds no logic of its
 * own.
 */
package com.bramenia.tutor.module.lessonhome.report

import android.view.View

internal class CompleteButtonClickListener(
    private val fragment: LessonEpisodeReportFragment
) : View.OnClickListener {

    override fun onClick(view: View) {
        fragment.presenter.onCompleteClick()
    }
}
