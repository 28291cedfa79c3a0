/*
 * Closure that calls PayLessonSuccessFragment.initLoadBody with the fragment (state slot 0) and
 * the join point (slot 1), then returns null in place of a result.
 */
package com.bramenia.tutor.module.payment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LessonFailBindClosure extends AroundClosure {

    public LessonFailBindClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        PayLessonSuccessFragment.initLoadBody(
                (PayLessonSuccessFragment) state[0],
                (JoinPoint) state[1]);
        return null;
    }
}
