/*
 * Forwards calendar view callbacks to one MyCourseCalendarFragment. Swipes go to logMonthSlide and
 * arrow clicks go to access$6800, each passing true for forward or next and false for back or
 * previous.
 */
package com.bramenia.tutor.module.mycourse.calendar;

import com.bramenia.tutor.infra.calendar.CalendarView;

class CalendarCallbackAdapter implements CalendarView.OnCalendarCallback {
    /**
     * Every callback is routed to this fragment, which is set once in the constructor.
     */
    final MyCourseCalendarFragment fragment;

    CalendarCallbackAdapter(MyCourseCalendarFragment myCourseCalendarFragment) {
        this.fragment = myCourseCalendarFragment;
    }

    @Override
    public void onMonthSwipedForward() {
        this.fragment.logMonthSlide(true);
    }

    @Override
    public void onMonthSwipedBack() {
        this.fragment.logMonthSlide(false);
    }

    @Override
    public void onNextMonthClick() {
        MyCourseCalendarFragment.access$6800(this.fragment, true);
    }

    @Override
    public void onPreviousMonthClick() {
        MyCourseCalendarFragment.access$6800(this.fragment, false);
    }
}
