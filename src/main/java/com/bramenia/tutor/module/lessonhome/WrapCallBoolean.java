/*
 * Performs LessonHomeFragment.wrapCallBooleanBody from stored state on run and returns null.
 */
package com.bramenia.tutor.module.lessonhome;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class WrapCallBoolean extends AroundClosure {
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slot 1 holds the flag boxed, so Conversions.booleanValue unboxes it before the call;
        // slot 2 is the join point.
        LessonHomeFragment.wrapCallBooleanBody((LessonHomeFragment) state[0], Conversions.booleanValue(state[1]), (JoinPoint) state[2]);
        return null;
    }

    public WrapCallBoolean(Object[] objArr) {
        super(objArr);
    }
}
