/*
 * Closure that calls PayLessonSuccessFragment.backToHomeMyCoursesTabBody with the fragment (state
 * slot 0) and the join point (slot 1), then returns null.
 */
package com.bramenia.tutor.module.payment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LessonFailLoadClosure extends AroundClosure {

    public LessonFailLoadClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        PayLessonSuccessFragment.backToHomeMyCoursesTabBody(
                (PayLessonSuccessFragment) state[0],
                (JoinPoint) state[1]);
        return null;
    }
}
