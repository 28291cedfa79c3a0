/*
 * Lets AspectJ around advice proceed into TeacherIntroFragment.booleanQueryAroundBody, using a
 * captured array that holds the fragment and then the join point.
 */
package com.bramenia.tutor.module.teacher;

import org.aspectj.runtime.internal.AroundClosure;

public class BooleanQueryClosure extends AroundClosure {

        public BooleanQueryClosure(Object[] args) {
            super(args);
        }

    /**
     * The boolean result is boxed with Conversions.booleanObject because run must hand an Object
     * back to the advice.
     */
    @Override
    public java.lang.Object run(java.lang.Object[] args) {
        Object[] state = ((Object[])this.state);
        TeacherIntroFragment target = (TeacherIntroFragment) state[0];
        org.aspectj.lang.JoinPoint joinPoint = (org.aspectj.lang.JoinPoint) state[1];
        return org.aspectj.runtime.internal.Conversions.booleanObject(com.bramenia.tutor.module.teacher.TeacherIntroFragment.booleanQueryAroundBody(target, joinPoint));
    }
}
