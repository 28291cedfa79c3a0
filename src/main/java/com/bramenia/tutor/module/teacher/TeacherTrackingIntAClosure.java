/*
 * Lets around advice proceed into TeacherStateAspect.setSelectionAroundBody with the aspect, an
 * int and the join point from state.
 */
package com.bramenia.tutor.module.teacher;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class TeacherTrackingIntAClosure extends AroundClosure {
    public TeacherTrackingIntAClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // state[1] carries the int in boxed form, and Conversions.intValue unboxes it for the
        // call.
        TeacherStateAspect.setSelectionAroundBody((TeacherStateAspect)state[0], Conversions.intValue(state[1]), (JoinPoint)state[2]);
        return null;
    }
}
