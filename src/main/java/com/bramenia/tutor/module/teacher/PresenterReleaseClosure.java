/*
 * Defers TeacherIntroFragment.presenterReleaseAroundBody until AspectJ around advice proceeds,
 * taking the fragment and join point from the captured array.
 */
package com.bramenia.tutor.module.teacher;

import org.aspectj.runtime.internal.AroundClosure;

public class PresenterReleaseClosure extends AroundClosure {

        public PresenterReleaseClosure(Object[] args) {
            super(args);
        }

    /**
     * Declares Throwable, so any exception the body throws propagates to the advice.
     */
    @Override
    public java.lang.Object run(java.lang.Object[] args) throws java.lang.Throwable {
        Object[] state = ((Object[])this.state);
        TeacherIntroFragment target = (TeacherIntroFragment) state[0];
        org.aspectj.lang.JoinPoint joinPoint = (org.aspectj.lang.JoinPoint) state[1];
        com.bramenia.tutor.module.teacher.TeacherIntroFragment.presenterReleaseAroundBody(target, joinPoint);
        // Null is returned because the body gives no value.
        return null;
    }
}
