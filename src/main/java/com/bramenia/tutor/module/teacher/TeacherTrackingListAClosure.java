/*
 * Lets around advice proceed into TeacherStateAspect.renderListAroundBody with a raw List and two
 * booleans taken from state, between the aspect and the join point.
 */
package com.bramenia.tutor.module.teacher;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class TeacherTrackingListAClosure extends AroundClosure {
    public TeacherTrackingListAClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // state[2] and state[3] are boxed booleans unboxed by Conversions.booleanValue; thrown
        // exceptions pass through to the advice.
        TeacherStateAspect.renderListAroundBody((TeacherStateAspect)state[0], (List)state[1], Conversions.booleanValue(state[2]), Conversions.booleanValue(state[3]), (JoinPoint)state[4]);
        return null;
    }
}
