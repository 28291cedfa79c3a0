/*
 * Acts as a Kotlin binder that runs for a daily cell and its schedule, setting the cell's
 * indicator color to the tutor_color_std_Gray_06 resource, which it resolves through
 * ResourceUtils.getColor2.
 */
package com.bramenia.tutor.module.mycourse.calendar;

import com.bramenia.android.common.util.ResourceUtils;
import com.bramenia.tutor.infra.calendar.BaseDailySchedule;
import com.bramenia.tutor.infra.calendar.DailyCellView;
import com.bramenia.tutor.module.mycourse.MyCourseResources;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

class IndicatorColorBinder implements Function2<DailyCellView, BaseDailySchedule, Unit> {
    final MyCourseCalendarFragment fragment;

    IndicatorColorBinder(MyCourseCalendarFragment myCourseCalendarFragment) {
        this.fragment = myCourseCalendarFragment;
    }

    @Override
    public Unit invoke(DailyCellView dailyCellView, BaseDailySchedule baseDailySchedule) {
        return bindIndicator(dailyCellView, baseDailySchedule);
    }

    /**
     * The color is looked up again on each call rather than kept in a field, and the method
     * returns Unit.INSTANCE because Function2 is declared with a Unit result.
     */
    public Unit bindIndicator(DailyCellView dailyCellView, BaseDailySchedule baseDailySchedule) {
        dailyCellView.setIndicatorColor(ResourceUtils.getColor2(MyCourseResources.Color.tutor_color_std_Gray_06));
        return Unit.INSTANCE;
    }
}
