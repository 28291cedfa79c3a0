/*
 * Lets AspectJ around advice proceed into TeacherIntroFragment.presenterPauseAroundBody, using the
 * fragment at index 0 and the join point at index 1.
 */
package com.bramenia.tutor.module.teacher;

import org.aspectj.runtime.internal.AroundClosure;

public class PresenterPauseClosure extends AroundClosure {

        public PresenterPauseClosure(Object[] args) {
            super(args);
        }

    @Override
    public java.lang.Object run(java.lang.Object[] args) {
        Object[] state = ((Object[])this.state);
        TeacherIntroFragment target = (TeacherIntroFragment) state[0];
        org.aspectj.lang.JoinPoint joinPoint = (org.aspectj.lang.JoinPoint) state[1];
        com.bramenia.tutor.module.teacher.TeacherIntroFragment.presenterPauseAroundBody(target, joinPoint);
        // Returns null because the body is void.
        return null;
    }
}
