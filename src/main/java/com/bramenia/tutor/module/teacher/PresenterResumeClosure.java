/*
 * Lets AspectJ around advice proceed into TeacherIntroFragment.presenterResumeAroundBody with the
 * fragment and join point from the captured array.
 */
package com.bramenia.tutor.module.teacher;

import org.aspectj.runtime.internal.AroundClosure;

public class PresenterResumeClosure extends AroundClosure {

        public PresenterResumeClosure(Object[] args) {
            super(args);
        }

    @Override
    public java.lang.Object run(java.lang.Object[] args) {
        Object[] state = ((Object[])this.state);
        TeacherIntroFragment target = (TeacherIntroFragment) state[0];
        org.aspectj.lang.JoinPoint joinPoint = (org.aspectj.lang.JoinPoint) state[1];
        com.bramenia.tutor.module.teacher.TeacherIntroFragment.presenterResumeAroundBody(target, joinPoint);
        // Returns null because the body is void.
        return null;
    }
}
