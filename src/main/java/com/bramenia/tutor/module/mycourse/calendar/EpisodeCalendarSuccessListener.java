/*
 * Receives a refreshed EpisodeCalendar and passes it through the fragment's access$6200 bridge to
 * setCalendar, which reloads the schedules and reselects a day.
 */
package com.bramenia.tutor.module.mycourse.calendar;

import com.bramenia.tutor.infra.api.callback.ValueCallback2;

class EpisodeCalendarSuccessListener implements ValueCallback2<EpisodeCalendar> {
    final MyCourseCalendarFragment fragment;

    EpisodeCalendarSuccessListener(MyCourseCalendarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(EpisodeCalendar episodeCalendar) {
        MyCourseCalendarFragment.access$6200(this.fragment, episodeCalendar);
    }
}
