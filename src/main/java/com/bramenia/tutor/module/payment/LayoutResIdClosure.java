/*
 * Closure for PayLessonFailFragment's layout-id advice. run ignores its argument, reads the
 * fragment and join point from constructor state slots 0 and 1, and boxes the int result.
 */
package com.bramenia.tutor.module.payment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class LayoutResIdClosure extends AroundClosure {

    public LayoutResIdClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return Conversions.intObject(PayLessonFailFragment.getLayoutResIdAdvice((PayLessonFailFragment) state[0], (JoinPoint) state[1]));
    }
}
