/*
 * Holds a fragment, a boxed boolean and a join point, and on run unboxes the flag and calls
 * MyCourseCalendarFragment.logMonthSlideImpl with all three.
 */
package com.bramenia.tutor.module.mycourse.calendar;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

// Around closure that runs the original month slide logging body.
public class ApplyBooleanClosure extends AroundClosure {
    @Override
    public Object run(Object[] state) {
        Object[] objArr = this.state;
        MyCourseCalendarFragment.logMonthSlideImpl((MyCourseCalendarFragment) objArr[0], Conversions.booleanValue(objArr[1]), (JoinPoint) objArr[2]);
        // Returns null because the called method yields no value.
        return null;
    }

    public ApplyBooleanClosure(Object[] args) {
        super(args);
    }
}
