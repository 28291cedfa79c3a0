/*
 * Lets AspectJ around advice proceed into TeacherViewAspect.presenterResultAroundBody and returns
 * its result to the advice.
 */
package com.bramenia.tutor.module.teacher;

import org.aspectj.runtime.internal.AroundClosure;

public class PresenterResultClosure extends AroundClosure {

        public PresenterResultClosure(Object[] args) {
            super(args);
        }

    @Override
    public java.lang.Object run(java.lang.Object[] args) {
        Object[] state = ((Object[])this.state);
        // Index 0 must hold the aspect and index 1 the join point.
        TeacherViewAspect target = (TeacherViewAspect) state[0];
        org.aspectj.lang.JoinPoint joinPoint = (org.aspectj.lang.JoinPoint) state[1];
        return TeacherViewAspect.presenterResultAroundBody(target, joinPoint);
    }
}
