/*
 * Acts as a Kotlin click callback for a daily cell: it takes the cell's daily schedule, hands it
 * with the fragment to access$6100, and returns Unit.
 */
package com.bramenia.tutor.module.mycourse.calendar;

import com.bramenia.tutor.infra.calendar.DailyCellView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

class DailyCellClickListener implements Function1<DailyCellView, Unit> {
    final MyCourseCalendarFragment fragment;

    DailyCellClickListener(MyCourseCalendarFragment myCourseCalendarFragment) {
        this.fragment = myCourseCalendarFragment;
    }

    @Override
    public Unit invoke(DailyCellView dailyCellView) {
        return onCellClick(dailyCellView);
    }

    public Unit onCellClick(DailyCellView dailyCellView) {
        // The schedule is read from the cell at click time, so the one passed on is whatever the
        // cell holds at that moment.
        MyCourseCalendarFragment.access$6100(this.fragment, dailyCellView.getDailySchedule());
        return Unit.INSTANCE;
    }
}
