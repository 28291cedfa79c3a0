/*
 * Lets around advice proceed into TeacherStateAspect.setRefreshingAroundBody with the aspect, a
 * boolean and the join point from state.
 */
package com.bramenia.tutor.module.teacher;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class TeacherTrackingBoolAClosure extends AroundClosure {
    public TeacherTrackingBoolAClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // The boolean is stored in boxed form in state[1], and Conversions.booleanValue unboxes it
        // before the call.
        TeacherStateAspect.setRefreshingAroundBody((TeacherStateAspect)state[0], Conversions.booleanValue(state[1]), (JoinPoint)state[2]);
        return null;
    }
}
