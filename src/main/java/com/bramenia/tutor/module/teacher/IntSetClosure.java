/*
 * Lets AspectJ around advice proceed into TeacherIntroFragment.intSetAroundBody with the fragment,
 * an int value and the join point from the captured array.
 */
package com.bramenia.tutor.module.teacher;

import org.aspectj.runtime.internal.AroundClosure;

public class IntSetClosure extends AroundClosure {

        public IntSetClosure(Object[] args) {
            super(args);
        }

    @Override
    public java.lang.Object run(java.lang.Object[] args) {
        Object[] state = ((Object[])this.state);
        TeacherIntroFragment target = (TeacherIntroFragment) state[0];
        // Index 1 holds the int in boxed form, and Conversions.intValue unboxes it for the
        // primitive parameter.
        int value = org.aspectj.runtime.internal.Conversions.intValue(state[1]);
        org.aspectj.lang.JoinPoint joinPoint = (org.aspectj.lang.JoinPoint) state[2];
        com.bramenia.tutor.module.teacher.TeacherIntroFragment.intSetAroundBody(target, value, joinPoint);
        // Returns null for the void body.
        return null;
    }
}
