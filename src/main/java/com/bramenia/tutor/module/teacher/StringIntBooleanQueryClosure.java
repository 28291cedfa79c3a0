/*
 * Lets AspectJ around advice proceed into TeacherIntroFragment.stringIntBooleanQueryAroundBody
 * with the fragment, a String, an int and the join point, and returns the boolean it produces.
 */
package com.bramenia.tutor.module.teacher;

import org.aspectj.runtime.internal.AroundClosure;

public class StringIntBooleanQueryClosure extends AroundClosure {

        /**
         * The layout is fragment, String, boxed int, join point, matching run's reads at indexes 0
         * to 3.
         */
        public StringIntBooleanQueryClosure(Object[] args) {
            super(args);
        }

    @Override
    public java.lang.Object run(java.lang.Object[] args) {
        Object[] state = ((Object[])this.state);
        TeacherIntroFragment target = (TeacherIntroFragment) state[0];
        java.lang.String text = (java.lang.String) state[1];
        int number = org.aspectj.runtime.internal.Conversions.intValue(state[2]);
        org.aspectj.lang.JoinPoint joinPoint = (org.aspectj.lang.JoinPoint) state[3];
        // The boolean is boxed with Conversions.booleanObject to fit run's Object return.
        return org.aspectj.runtime.internal.Conversions.booleanObject(TeacherIntroFragment.stringIntBooleanQueryAroundBody(target, text, number, joinPoint));
    }
}
