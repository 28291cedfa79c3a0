/*
 * Closure that calls PayLessonSuccessFragment.notifyWebVisibilityChangeBody and returns null.
 */
package com.bramenia.tutor.module.payment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class LessonFailToggleClosure extends AroundClosure {

    public LessonFailToggleClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        PayLessonSuccessFragment.notifyWebVisibilityChangeBody(
                (PayLessonSuccessFragment) state[0],
                Conversions.booleanValue(state[1]),
                (JoinPoint) state[2]);
        return null;
    }
}
