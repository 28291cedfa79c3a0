/*
 * Runs LessonHomeFragment.wrapCallIntBooleanBody on demand with a LessonHomeListParams, an unboxed
 * int and boolean, and the join point.
 */
package com.bramenia.tutor.module.lessonhome;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class WrapCallIntBoolean extends AroundClosure {
    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // State needs five slots; thrown exceptions pass through because run declares throws
        // Throwable.
        LessonHomeFragment.wrapCallIntBooleanBody((LessonHomeFragment) state[0], (LessonHomeListParams) state[1], Conversions.intValue(state[2]), Conversions.booleanValue(state[3]), (JoinPoint) state[4]);
        return null;
    }

    public WrapCallIntBoolean(Object[] objArr) {
        super(objArr);
    }
}
