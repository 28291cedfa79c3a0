/*
 * Handles a successful EpisodeCalendar load: it reloads the fragment, passes the result to
 * access$6200, and then sets the fragment's needsRefresh flag.
 */
package com.bramenia.tutor.module.mycourse.calendar;

import com.bramenia.tutor.infra.api.callback.SuccessCallback;

class EpisodeCalendarCallback implements SuccessCallback<EpisodeCalendar> {
    final MyCourseCalendarFragment fragment;

    EpisodeCalendarCallback(MyCourseCalendarFragment myCourseCalendarFragment) {
        this.fragment = myCourseCalendarFragment;
    }

    @Override
    public void accept(EpisodeCalendar episodeCalendar) {
        // Loading is hidden (and the body inflated) before the calendar is applied.
        this.fragment.reload();
        MyCourseCalendarFragment.access$6200(this.fragment, episodeCalendar);
        // Set last, after access$6200 returns; if that call throws, the flag keeps its earlier
        // value.
        this.fragment.needsRefresh = true;
    }
}
