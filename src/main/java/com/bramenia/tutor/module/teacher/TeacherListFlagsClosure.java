/*
 * Defers TeacherAspect.onListUpdateAdvice with a List and two booleans rebuilt from the captured
 * state, then returns null.
 */
package com.bramenia.tutor.module.teacher;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class TeacherListFlagsClosure extends AroundClosure {
    public TeacherListFlagsClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slot 1 is the raw List, slots 2 and 3 are boxed booleans unwrapped in that order, and
        // slot 4 is the JoinPoint.
        TeacherAspect.onListUpdateAdvice((TeacherAspect) state[0], (List) state[1], Conversions.booleanValue(state[2]), Conversions.booleanValue(state[3]), (JoinPoint) state[4]);
        return null;
    }
}
