package com.bramenia.tutor.module.mycourse.calendar;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

// Around closure that runs the original buildBundle body and returns its result.
public class BooleanReturnClosure extends AroundClosure {
    @Override
    public Object run(Object[] state) {
        Object[] objArr = this.state;
        // Index 0 holds a boxed boolean and index 1 the join point. The boolean result is returned
        // to the advice as is.
        return MyCourseCalendarFragment.createBundleImpl(Conversions.booleanValue(objArr[0]), (JoinPoint) objArr[1]);
    }

    public BooleanReturnClosure(Object[] args) {
        super(args);
    }
}
