/*
 * Runs LessonHomeFragment.wrapCallReturnBooleanBody on demand and boxes its boolean result for the
 * caller.
 */
package com.bramenia.tutor.module.lessonhome;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class WrapCallReturnBoolean extends AroundClosure {
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        boolean result = LessonHomeFragment.wrapCallReturnBooleanBody((LessonHomeFragment) state[0], (JoinPoint) state[1]);
        // Conversions.booleanObject turns true into a Boolean holding true, since run must return
        // an Object.
        return Conversions.booleanObject(result);
    }

    public WrapCallReturnBoolean(Object[] objArr) {
        super(objArr);
    }
}
