/*
 * Replays LessonHomeFragment.wrapCallBBody with the fragment and join point stored at
 * construction, returning null.
 */
package com.bramenia.tutor.module.lessonhome;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WrapCallB extends AroundClosure {
    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // run declares throws Throwable, so whatever the body throws reaches the caller unwrapped.
        LessonHomeFragment.wrapCallBBody((LessonHomeFragment) state[0], (JoinPoint) state[1]);
        return null;
    }

    public WrapCallB(Object[] objArr) {
        super(objArr);
    }
}
