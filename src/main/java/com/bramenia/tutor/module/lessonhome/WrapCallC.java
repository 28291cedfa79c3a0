/*
 * Replays LessonHomeFragment.wrapCallCBody on run using the fragment and join point captured at
 * construction.
 */
package com.bramenia.tutor.module.lessonhome;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WrapCallC extends AroundClosure {
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        LessonHomeFragment.wrapCallCBody((LessonHomeFragment) state[0], (JoinPoint) state[1]);
        // Returns null because the body produces no value.
        return null;
    }

    public WrapCallC(Object[] objArr) {
        super(objArr);
    }
}
