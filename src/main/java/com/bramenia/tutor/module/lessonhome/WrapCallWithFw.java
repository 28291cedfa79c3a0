/*
 * Runs LessonHomeFragment.wrapCallWithFwBody on demand with the stored LessonHomeListParams,
 * returning null.
 */
package com.bramenia.tutor.module.lessonhome;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WrapCallWithFw extends AroundClosure {
    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // Exceptions pass through because run declares throws Throwable; slots are fragment,
        // params, join point.
        LessonHomeFragment.wrapCallWithFwBody((LessonHomeFragment) state[0], (LessonHomeListParams) state[1], (JoinPoint) state[2]);
        return null;
    }

    public WrapCallWithFw(Object[] objArr) {
        super(objArr);
    }
}
