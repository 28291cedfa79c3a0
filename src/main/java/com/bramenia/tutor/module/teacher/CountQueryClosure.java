/*
 * Lets AspectJ around advice proceed into TeacherAspect.countQueryAroundBody and returns that
 * method's int result to the advice.
 */
package com.bramenia.tutor.module.teacher;

import org.aspectj.runtime.internal.AroundClosure;

public class CountQueryClosure extends AroundClosure {

        public CountQueryClosure(Object[] args) {
            super(args);
        }

    @Override
    public java.lang.Object run(java.lang.Object[] args) {
        Object[] state = ((Object[])this.state);
        TeacherAspect target = (TeacherAspect) state[0];
        org.aspectj.lang.JoinPoint joinPoint = (org.aspectj.lang.JoinPoint) state[1];
        // The int result is boxed with Conversions.intObject because run returns Object.
        return org.aspectj.runtime.internal.Conversions.intObject(TeacherAspect.countQueryAroundBody(target, joinPoint));
    }
}
