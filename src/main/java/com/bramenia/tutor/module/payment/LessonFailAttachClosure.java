/*
 * Closure that returns PayLessonSuccessFragment.createCoroutineContext's result unchanged. It
 * takes the fragment and join point from constructor state slots 0 and 1, and the run argument is
 * unused.
 */
package com.bramenia.tutor.module.payment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LessonFailAttachClosure extends AroundClosure {

    public LessonFailAttachClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return PayLessonSuccessFragment.createCoroutineContext((PayLessonSuccessFragment) state[0], (JoinPoint) state[1]);
    }
}
