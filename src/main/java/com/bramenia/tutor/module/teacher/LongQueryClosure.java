/*
 * Lets AspectJ around advice proceed into TeacherIntroFragment.longQueryAroundBody, passing a long
 * read from the captured array, and returns the body's result.
 */
package com.bramenia.tutor.module.teacher;

import org.aspectj.runtime.internal.AroundClosure;

public class LongQueryClosure extends AroundClosure {

        public LongQueryClosure(Object[] args) {
            super(args);
        }

    @Override
    public java.lang.Object run(java.lang.Object[] args) {
        Object[] state = ((Object[])this.state);
        TeacherIntroFragment target = (TeacherIntroFragment) state[0];
        // Conversions.longValue unboxes index 1 into the primitive long parameter.
        long value = org.aspectj.runtime.internal.Conversions.longValue(state[1]);
        org.aspectj.lang.JoinPoint joinPoint = (org.aspectj.lang.JoinPoint) state[2];
        return TeacherIntroFragment.longQueryAroundBody(target, value, joinPoint);
    }
}
