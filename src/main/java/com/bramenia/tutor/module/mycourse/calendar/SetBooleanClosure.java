/*
 * Holds a fragment, a boxed boolean and a join point, and on run unboxes the flag and calls
 * MyCourseCalendarFragment.logMonthSwitchImpl with all three.
 */
package com.bramenia.tutor.module.mycourse.calendar;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

// Around closure that runs the original month switch logging body.
public class SetBooleanClosure extends AroundClosure {
    @Override
    public Object run(Object[] state) {
        Object[] objArr = this.state;
        MyCourseCalendarFragment.logMonthSwitchImpl((MyCourseCalendarFragment) objArr[0], Conversions.booleanValue(objArr[1]), (JoinPoint) objArr[2]);
        // Returns null because the called method yields no value.
        return null;
    }

    public SetBooleanClosure(Object[] args) {
        super(args);
    }
}
