package com.bramenia.tutor.module.mycourse.calendar;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

// Around closure that runs the original body layout id getter and boxes its result.
public class IntReturnClosure extends AroundClosure {
    @Override
    public Object run(Object[] state) {
        Object[] objArr = this.state;
        // The int result is boxed because around advice must return an Object.
        return Conversions.intObject(MyCourseCalendarFragment.getBodyLayoutIdImpl((MyCourseCalendarFragment) objArr[0], (JoinPoint) objArr[1]));
    }

    public IntReturnClosure(Object[] args) {
        super(args);
    }
}
