/*
 * An AspectJ around-closure that holds a captured state array and, when run, passes it on to
 * TeacherAspect.setBooleanArg.
 */
package com.bramenia.tutor.module.teacher;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class BooleanArgClosure extends AroundClosure {
    public BooleanArgClosure(Object[] objects) {
        super(objects);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // The slot order is fixed: the aspect, then a boxed boolean that Conversions.booleanValue
        // unwraps, then the join point.
        TeacherAspect.setBooleanArg((TeacherAspect) state[0], Conversions.booleanValue(state[1]), (JoinPoint) state[2]);
        return null;
    }
}
