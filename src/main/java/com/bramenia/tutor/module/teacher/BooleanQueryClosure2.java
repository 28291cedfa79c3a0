/*
 * An AspectJ around-closure whose run passes its captured aspect and join point to
 * TeacherAspect.isQueried.
 */
package com.bramenia.tutor.module.teacher;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class BooleanQueryClosure2 extends AroundClosure {
    public BooleanQueryClosure2(Object[] objects) {
        super(objects);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Conversions.booleanObject boxes the primitive result, because run must return an Object.
        return Conversions.booleanObject(TeacherAspect.isQueried((TeacherAspect) state[0], (JoinPoint) state[1]));
    }
}
