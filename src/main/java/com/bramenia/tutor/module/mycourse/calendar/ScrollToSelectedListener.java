/*
 * One-shot layout listener: after the calendar lays out, it selects the fragment's remembered day,
 * or today when none is remembered or selectSchedule returns false.
 */
package com.bramenia.tutor.module.mycourse.calendar;

import android.view.ViewTreeObserver;

class ScrollToSelectedListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final MyCourseCalendarFragment fragment;

    ScrollToSelectedListener(MyCourseCalendarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGlobalLayout() {
        // Unregistering first makes it run once per registration.
        this.fragment.calendarView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        if (this.fragment.selectedSchedule == null || !this.fragment.calendarView.selectSchedule(this.fragment.selectedSchedule, false)) {
            this.fragment.calendarView.selectToday(false);
        }
    }
}
