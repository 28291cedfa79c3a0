/*
 * Performs LessonHomeFragment.wrapCallReturnDBody on run using only the fragment and join point,
 * and boxes its boolean result.
 */
package com.bramenia.tutor.module.lessonhome;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class WrapCallReturnD extends AroundClosure {
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        boolean result = LessonHomeFragment.wrapCallReturnDBody((LessonHomeFragment) state[0], (JoinPoint) state[1]);
        // Boxing is needed because run's return type is Object.
        return Conversions.booleanObject(result);
    }

    public WrapCallReturnD(Object[] objArr) {
        super(objArr);
    }
}
