/*
 * Defers TeacherStateAspect.intStateQueryAroundBody until AspectJ around advice proceeds, taking
 * the aspect and join point from the captured array.
 */
package com.bramenia.tutor.module.teacher;

import org.aspectj.runtime.internal.AroundClosure;

public class IntStateQueryClosure extends AroundClosure {

        public IntStateQueryClosure(Object[] args) {
            super(args);
        }

    @Override
    public java.lang.Object run(java.lang.Object[] args) {
        Object[] state = ((Object[])this.state);
        TeacherStateAspect target = (TeacherStateAspect) state[0];
        org.aspectj.lang.JoinPoint joinPoint = (org.aspectj.lang.JoinPoint) state[1];
        // Conversions.intObject boxes the primitive result so the advice gets an Object back.
        return org.aspectj.runtime.internal.Conversions.intObject(TeacherStateAspect.intStateQueryAroundBody(target, joinPoint));
    }
}
