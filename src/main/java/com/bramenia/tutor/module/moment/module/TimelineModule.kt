/*
 * Hands the mediator's TimelineApi the class of TimelineFragment, so a caller holding only the
 * interface can create the teachers' moments timeline from that class.
 */
package com.bramenia.tutor.module.moment.module

import androidx.fragment.app.Fragment
import com.bramenia.android.mediator.timeline.TimelineApi
import com.bramenia.tutor.module.moment.timeline.TimelineFragment

/**
 * The moments module's answer to ServiceLocator.getTimelineApi(): the user centre opens the
 * teachers' moments timeline through it.
 */
class TimelineModule : TimelineApi {
    override fun getTeacherMomentFragmentClass(): Class<out Fragment> = TimelineFragment::class.java
}
