/*
 * Carries a fragment, a BaseDailySchedule and a join point so that around advice can proceed into
 * MyCourseCalendarFragment.logDayItemClickImpl.
 */
package com.bramenia.tutor.module.mycourse.calendar;

import com.bramenia.tutor.infra.calendar.BaseDailySchedule;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Around closure that runs the original day item click logging body.
public class DailyScheduleClosure extends AroundClosure {
    @Override
    public Object run(Object[] state) {
        Object[] objArr = this.state;
        // Slot 0 must be the fragment and slot 1 the schedule, or the casts throw.
        MyCourseCalendarFragment.logDayItemClickImpl((MyCourseCalendarFragment) objArr[0], (BaseDailySchedule) objArr[1], (JoinPoint) objArr[2]);
        return null;
    }

    public DailyScheduleClosure(Object[] args) {
        super(args);
    }
}
