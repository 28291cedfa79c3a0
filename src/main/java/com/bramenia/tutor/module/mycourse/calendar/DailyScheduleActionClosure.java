/*
 * Carries a fragment, a BaseDailySchedule and a join point, and on run calls
 * MyCourseCalendarFragment.onCalendarItemClickedImpl with them.
 */
package com.bramenia.tutor.module.mycourse.calendar;

import com.bramenia.tutor.infra.calendar.BaseDailySchedule;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Around closure that runs the original calendar item click body.
public class DailyScheduleActionClosure extends AroundClosure {
    @Override
    public Object run(Object[] state) throws Throwable {
        Object[] objArr = this.state;
        MyCourseCalendarFragment.onCalendarItemClickedImpl((MyCourseCalendarFragment) objArr[0], (BaseDailySchedule) objArr[1], (JoinPoint) objArr[2]);
        // Returns null in place of the called method's missing result.
        return null;
    }

    public DailyScheduleActionClosure(Object[] args) {
        super(args);
    }
}
