/*
 * Closure that runs PayLessonSuccessFragment.getBodyLayoutIdBody for the fragment and join point
 * in state slots 0 and 1, then boxes the returned int with Conversions.intObject.
 */
package com.bramenia.tutor.module.payment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class LessonFailCountClosure extends AroundClosure {

    public LessonFailCountClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return Conversions.intObject(PayLessonSuccessFragment.getBodyLayoutIdBody(
                (PayLessonSuccessFragment) state[0],
                (JoinPoint) state[1]));
    }
}
