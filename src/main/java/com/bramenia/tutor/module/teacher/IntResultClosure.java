/*
 * An AspectJ around-closure whose run returns TeacherAspect.fetchCount for the captured aspect and
 * join point.
 */
package com.bramenia.tutor.module.teacher;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class IntResultClosure extends AroundClosure {
    public IntResultClosure(Object[] objects) {
        super(objects);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The int result is boxed with Conversions.intObject, since run returns Object.
        return Conversions.intObject(TeacherAspect.fetchCount((TeacherAspect) state[0], (JoinPoint) state[1]));
    }
}
