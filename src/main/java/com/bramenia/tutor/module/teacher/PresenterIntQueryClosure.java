/*
 * Wraps TeacherIntroFragment.presenterIntQueryAroundBody for AspectJ around advice, with the
 * fragment and join point taken from the captured array.
 */
package com.bramenia.tutor.module.teacher;

import org.aspectj.runtime.internal.AroundClosure;

public class PresenterIntQueryClosure extends AroundClosure {

        public PresenterIntQueryClosure(Object[] args) {
            super(args);
        }

    @Override
    public java.lang.Object run(java.lang.Object[] args) {
        Object[] state = ((Object[])this.state);
        TeacherIntroFragment target = (TeacherIntroFragment) state[0];
        org.aspectj.lang.JoinPoint joinPoint = (org.aspectj.lang.JoinPoint) state[1];
        // The int from the body is boxed by Conversions.intObject, because run must return an
        // Object.
        return org.aspectj.runtime.internal.Conversions.intObject(com.bramenia.tutor.module.teacher.TeacherIntroFragment.presenterIntQueryAroundBody(target, joinPoint));
    }
}
