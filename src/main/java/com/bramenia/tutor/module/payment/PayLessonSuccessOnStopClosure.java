/*
 * AspectJ around-closure that calls PayLessonSuccessFragment.onStopBody with the captured fragment
 * and join point.
 */
package com.bramenia.tutor.module.payment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PayLessonSuccessOnStopClosure extends AroundClosure {
    public PayLessonSuccessOnStopClosure(Object[] args) {
        super(args);
    }
    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // run declares Throwable, letting the body's exceptions reach the caller.
        PayLessonSuccessFragment.onStopBody((PayLessonSuccessFragment)state[0], (JoinPoint)state[1]);
        return null;
    }
}
