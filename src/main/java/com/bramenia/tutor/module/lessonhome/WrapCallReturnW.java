/*
 * Replays LessonHomeFragment.wrapCallReturnWBody on run and returns its object result as is.
 */
package com.bramenia.tutor.module.lessonhome;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WrapCallReturnW extends AroundClosure {
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slot 0 holds the fragment, slot 1 the join point.
        return LessonHomeFragment.wrapCallReturnWBody((LessonHomeFragment) state[0], (JoinPoint) state[1]);
    }

    public WrapCallReturnW(Object[] objArr) {
        super(objArr);
    }
}
