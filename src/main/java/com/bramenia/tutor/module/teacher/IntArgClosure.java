/*
 * An AspectJ around-closure that forwards its captured state to TeacherAspect.setIntArg.
 */
package com.bramenia.tutor.module.teacher;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class IntArgClosure extends AroundClosure {
    public IntArgClosure(Object[] objects) {
        super(objects);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // state[1] holds the int boxed as an object, and Conversions.intValue unwraps it before
        // the call.
        TeacherAspect.setIntArg((TeacherAspect) state[0], Conversions.intValue(state[1]), (JoinPoint) state[2]);
        return null;
    }
}
