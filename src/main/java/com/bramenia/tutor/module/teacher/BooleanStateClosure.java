/*
 * Lets AspectJ around advice proceed into TeacherViewAspect.booleanStateAroundBody, reading the
 * aspect, a flag and the join point from the captured array.
 */
package com.bramenia.tutor.module.teacher;

import org.aspectj.runtime.internal.AroundClosure;

public class BooleanStateClosure extends AroundClosure {

        /**
         * Expects the array as aspect, boxed boolean, join point, since run reads indexes 0 to 2
         * in that order.
         */
        public BooleanStateClosure(Object[] args) {
            super(args);
        }

    @Override
    public java.lang.Object run(java.lang.Object[] args) throws java.lang.Throwable {
        Object[] state = ((Object[])this.state);
        TeacherViewAspect target = (TeacherViewAspect) state[0];
        boolean flag = org.aspectj.runtime.internal.Conversions.booleanValue(state[1]);
        org.aspectj.lang.JoinPoint joinPoint = (org.aspectj.lang.JoinPoint) state[2];
        TeacherViewAspect.booleanStateAroundBody(target, flag, joinPoint);
        return null;
    }
}
