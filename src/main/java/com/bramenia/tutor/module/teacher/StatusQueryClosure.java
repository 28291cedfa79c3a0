/*
 * Wraps TeacherStateAspect.statusQueryAroundBody for AspectJ around advice, with the aspect and
 * join point taken from the captured array.
 */
package com.bramenia.tutor.module.teacher;

import org.aspectj.runtime.internal.AroundClosure;

public class StatusQueryClosure extends AroundClosure {

        public StatusQueryClosure(Object[] args) {
            super(args);
        }

    @Override
    public java.lang.Object run(java.lang.Object[] args) {
        Object[] state = ((Object[])this.state);
        TeacherStateAspect target = (TeacherStateAspect) state[0];
        org.aspectj.lang.JoinPoint joinPoint = (org.aspectj.lang.JoinPoint) state[1];
        // Conversions.booleanObject boxes the primitive result, because run's return type is
        // Object.
        return org.aspectj.runtime.internal.Conversions.booleanObject(TeacherStateAspect.statusQueryAroundBody(target, joinPoint));
    }
}
