package com.bramenia.tutor.module.moment.timeline

import com.bramenia.tutor.module.moment.model.Moment

internal class LaunchTeacherOverviewRefA(private val fragment: TimelineFragment) : Function1<Moment, Unit> {

    override fun invoke(moment: Moment) {
        fragment.launchTeacherOverviewPage(moment)
    }
}
