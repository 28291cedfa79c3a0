/*
 * Lets AspectJ around advice proceed into TeacherIntroFragment.presenterFlagQueryAroundBody, using
 * the fragment and join point from the captured array.
 */
package com.bramenia.tutor.module.teacher;

import org.aspectj.runtime.internal.AroundClosure;

public class PresenterFlagQueryClosure extends AroundClosure {

        public PresenterFlagQueryClosure(Object[] args) {
            super(args);
        }

    @Override
    public java.lang.Object run(java.lang.Object[] args) {
        Object[] state = ((Object[])this.state);
        TeacherIntroFragment target = (TeacherIntroFragment) state[0];
        org.aspectj.lang.JoinPoint joinPoint = (org.aspectj.lang.JoinPoint) state[1];
        // The body's result goes back to the advice unchanged, with no Conversions call.
        return com.bramenia.tutor.module.teacher.TeacherIntroFragment.presenterFlagQueryAroundBody(target, joinPoint);
    }
}
