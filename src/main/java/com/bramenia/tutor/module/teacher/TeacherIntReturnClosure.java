/*
 * Defers TeacherAspect.getItemCountAdvice on the captured state and returns its int result boxed.
 */
package com.bramenia.tutor.module.teacher;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class TeacherIntReturnClosure extends AroundClosure {
    public TeacherIntReturnClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slots are the aspect, then the JoinPoint; intObject boxes the value for the Object
        // return.
        return Conversions.intObject(TeacherAspect.getItemCountAdvice((TeacherAspect) state[0], (JoinPoint) state[1]));
    }
}
