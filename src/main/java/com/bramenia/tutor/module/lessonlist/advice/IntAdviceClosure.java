/*
 * AspectJ around closure whose run returns CouponLessonListFragment.layoutResIdAdvice for the
 * captured fragment and join point.
 */
package com.bramenia.tutor.module.lessonlist.advice;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class IntAdviceClosure extends AroundClosure {
    public IntAdviceClosure(Object args[]) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // run must return an Object, so Conversions.intObject boxes the int result.
        return Conversions.intObject(CouponLessonListFragment.layoutResIdAdvice((CouponLessonListFragment) state[0], (JoinPoint) state[1]));
    }
}
