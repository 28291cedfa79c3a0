/*
 * Defers TeacherIntroFragment.contextReleaseAroundBody until AspectJ around advice proceeds,
 * supplying the fragment, an Android Context and the join point from the captured array.
 */
package com.bramenia.tutor.module.teacher;

import org.aspectj.runtime.internal.AroundClosure;

public class ContextReleaseClosure extends AroundClosure {

        /**
         * The expected layout is fragment, Context, join point.
         */
        public ContextReleaseClosure(Object[] args) {
            super(args);
        }

    /**
     * Declares Throwable so any exception from the body passes back through proceed to the advice.
     */
    @Override
    public java.lang.Object run(java.lang.Object[] args) throws java.lang.Throwable {
        Object[] state = ((Object[])this.state);
        TeacherIntroFragment target = (TeacherIntroFragment) state[0];
        android.content.Context context = (android.content.Context) state[1];
        org.aspectj.lang.JoinPoint joinPoint = (org.aspectj.lang.JoinPoint) state[2];
        com.bramenia.tutor.module.teacher.TeacherIntroFragment.contextReleaseAroundBody(target, context, joinPoint);
        return null;
    }
}
