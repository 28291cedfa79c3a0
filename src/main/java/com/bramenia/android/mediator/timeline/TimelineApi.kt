/*
 * Contract that hands the moments page out as a Fragment class rather than an instance, so the
 * user centre creates and hosts it itself.
 */
package com.bramenia.android.mediator.timeline

import androidx.fragment.app.Fragment

/**
 * What the moments (timeline) module offers other screens: the screen of the teachers' moments
 * that the user centre opens. The module registers its implementation with
 * ServiceLocator.register; until then ServiceLocator.getTimelineApi() answers null.
 */
interface TimelineApi {
    fun getTeacherMomentFragmentClass(): Class<out Fragment>
}
