/*
 * Kotlin click callback for the title bar's right action: invoke casts its argument to View and
 * runs the fragment's gotoToday, returning Unit as Function1 requires.
 */
package com.bramenia.tutor.module.mycourse.calendar;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

class TodayClickListener implements Function1 {
    final MyCourseCalendarFragment fragment;

    TodayClickListener(MyCourseCalendarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object obj) {
        return onClick((View) obj);
    }

    public Unit onClick(View view) {
        this.fragment.gotoToday();
        return Unit.INSTANCE;
    }
}
