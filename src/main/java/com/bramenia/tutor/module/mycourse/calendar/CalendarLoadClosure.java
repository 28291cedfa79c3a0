/*
 * Holds a fragment and a join point so that around advice can proceed into
 * MyCourseCalendarFragment.initLoadImpl; run ignores its argument and returns null.
 */
package com.bramenia.tutor.module.mycourse.calendar;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Around closure that runs the original initLoad body.
public class CalendarLoadClosure extends AroundClosure {
    @Override
    public Object run(Object[] state) {
        Object[] objArr = this.state;
        MyCourseCalendarFragment.initLoadImpl((MyCourseCalendarFragment) objArr[0], (JoinPoint) objArr[1]);
        return null;
    }

    public CalendarLoadClosure(Object[] args) {
        super(args);
    }
}
