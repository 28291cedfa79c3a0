/*
 * Runs LessonHomeFragment.wrapCallReturnIntBody on demand and returns its int result boxed.
 */
package com.bramenia.tutor.module.lessonhome;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class WrapCallReturnInt extends AroundClosure {
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        int result = LessonHomeFragment.wrapCallReturnIntBody((LessonHomeFragment) state[0], (JoinPoint) state[1]);
        // Conversions.intObject wraps the primitive, so a result of 3 comes back as an Integer
        // holding 3.
        return Conversions.intObject(result);
    }

    public WrapCallReturnInt(Object[] objArr) {
        super(objArr);
    }
}
