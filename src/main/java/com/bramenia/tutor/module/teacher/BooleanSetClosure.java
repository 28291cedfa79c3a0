/*
 * Defers a call to TeacherIntroFragment.booleanSetAroundBody until AspectJ around advice proceeds,
 * carrying the fragment, a boolean flag and the join point.
 */
package com.bramenia.tutor.module.teacher;

import org.aspectj.runtime.internal.AroundClosure;

public class BooleanSetClosure extends AroundClosure {

        public BooleanSetClosure(Object[] args) {
            super(args);
        }

    @Override
    public java.lang.Object run(java.lang.Object[] args) {
        Object[] state = ((Object[])this.state);
        TeacherIntroFragment target = (TeacherIntroFragment) state[0];
        // Index 1 holds the flag as a boxed value, and Conversions.booleanValue turns it back into
        // the primitive that the body expects.
        boolean flag = org.aspectj.runtime.internal.Conversions.booleanValue(state[1]);
        org.aspectj.lang.JoinPoint joinPoint = (org.aspectj.lang.JoinPoint) state[2];
        com.bramenia.tutor.module.teacher.TeacherIntroFragment.booleanSetAroundBody(target, flag, joinPoint);
        // Returns null because the body is void.
        return null;
    }
}
