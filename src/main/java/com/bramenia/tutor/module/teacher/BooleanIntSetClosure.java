/*
 * Lets AspectJ around advice proceed into TeacherIntroFragment.booleanIntSetAroundBody: the
 * constructor stores the fragment, a boolean, an int and the join point in one array, and run
 * unpacks them and makes the call.
 */
package com.bramenia.tutor.module.teacher;

import org.aspectj.runtime.internal.AroundClosure;

public class BooleanIntSetClosure extends AroundClosure {

        /**
         * Callers must pack the array in that order, because run casts by index and an element of
         * the wrong type fails with ClassCastException.
         */
        public BooleanIntSetClosure(Object[] args) {
            super(args);
        }

    @Override
    public java.lang.Object run(java.lang.Object[] args) throws java.lang.Throwable {
        Object[] state = ((Object[])this.state);
        TeacherIntroFragment target = (TeacherIntroFragment) state[0];
        boolean flag = org.aspectj.runtime.internal.Conversions.booleanValue(state[1]);
        int value = org.aspectj.runtime.internal.Conversions.intValue(state[2]);
        org.aspectj.lang.JoinPoint joinPoint = (org.aspectj.lang.JoinPoint) state[3];
        com.bramenia.tutor.module.teacher.TeacherIntroFragment.booleanIntSetAroundBody(target, flag, value, joinPoint);
        // The wrapped body returns nothing, so run returns null to satisfy its Object result.
        return null;
    }
}
