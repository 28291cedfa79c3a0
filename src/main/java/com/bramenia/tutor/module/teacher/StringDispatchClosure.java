/*
 * Defers TeacherIntroFragment.stringDispatchAroundBody until AspectJ around advice proceeds,
 * supplying the fragment, a String and the join point.
 */
package com.bramenia.tutor.module.teacher;

import org.aspectj.runtime.internal.AroundClosure;

public class StringDispatchClosure extends AroundClosure {

        public StringDispatchClosure(Object[] args) {
            super(args);
        }

    /**
     * Declares Throwable so exceptions from the body reach the advice unchanged.
     */
    @Override
    public java.lang.Object run(java.lang.Object[] args) throws java.lang.Throwable {
        Object[] state = ((Object[])this.state);
        TeacherIntroFragment target = (TeacherIntroFragment) state[0];
        java.lang.String text = (java.lang.String) state[1];
        org.aspectj.lang.JoinPoint joinPoint = (org.aspectj.lang.JoinPoint) state[2];
        com.bramenia.tutor.module.teacher.TeacherIntroFragment.stringDispatchAroundBody(target, text, joinPoint);
        // Null is returned because the body yields no value.
        return null;
    }
}
