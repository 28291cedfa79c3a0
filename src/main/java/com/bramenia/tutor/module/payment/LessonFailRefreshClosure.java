/*
 * Closure that calls PayLessonSuccessFragment.onDestroyViewBody with the fragment (state slot 0)
 * and the join point (slot 1), then returns null to the aspect.
 */
package com.bramenia.tutor.module.payment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LessonFailRefreshClosure extends AroundClosure {

    public LessonFailRefreshClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        PayLessonSuccessFragment.onDestroyViewBody(
                (PayLessonSuccessFragment) state[0],
                (JoinPoint) state[1]);
        return null;
    }
}
