/*
 * Packages a call to TeacherIntroFragment.stringSelectAroundBody for AspectJ around advice, with
 * the fragment, a String and the join point.
 */
package com.bramenia.tutor.module.teacher;

import org.aspectj.runtime.internal.AroundClosure;

public class StringSelectClosure extends AroundClosure {

        /**
         * Callers must order the array as fragment, String, join point for run's casts to succeed.
         */
        public StringSelectClosure(Object[] args) {
            super(args);
        }

    @Override
    public java.lang.Object run(java.lang.Object[] args) {
        Object[] state = ((Object[])this.state);
        TeacherIntroFragment target = (TeacherIntroFragment) state[0];
        java.lang.String text = (java.lang.String) state[1];
        org.aspectj.lang.JoinPoint joinPoint = (org.aspectj.lang.JoinPoint) state[2];
        com.bramenia.tutor.module.teacher.TeacherIntroFragment.stringSelectAroundBody(target, text, joinPoint);
        // Returns null for the void body.
        return null;
    }
}
