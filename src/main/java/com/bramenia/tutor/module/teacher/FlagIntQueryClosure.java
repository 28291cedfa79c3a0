/*
 * Wraps a call to TeacherAspect.flagIntQueryAroundBody for AspectJ around advice, reading the
 * aspect and join point from indexes 0 and 1 of the captured array.
 */
package com.bramenia.tutor.module.teacher;

import org.aspectj.runtime.internal.AroundClosure;

public class FlagIntQueryClosure extends AroundClosure {

        public FlagIntQueryClosure(Object[] args) {
            super(args);
        }

    @Override
    public java.lang.Object run(java.lang.Object[] args) {
        Object[] state = ((Object[])this.state);
        TeacherAspect target = (TeacherAspect) state[0];
        org.aspectj.lang.JoinPoint joinPoint = (org.aspectj.lang.JoinPoint) state[1];
        // Boxes the body's int result with Conversions.intObject so that it fits run's Object
        // return type.
        return org.aspectj.runtime.internal.Conversions.intObject(TeacherAspect.flagIntQueryAroundBody(target, joinPoint));
    }
}
