/*
 * Closure that calls PayLessonSuccessFragment.updateTeacherOrQqGroupViewBody with the fragment and
 * join point from state slots 0 and 1. Because run declares Throwable, anything the body throws
 * reaches the aspect.
 */
package com.bramenia.tutor.module.payment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LessonFailResumeClosure extends AroundClosure {

    public LessonFailResumeClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        PayLessonSuccessFragment.updateTeacherOrQqGroupViewBody(
                (PayLessonSuccessFragment) state[0],
                (JoinPoint) state[1]);
        return null;
    }
}
