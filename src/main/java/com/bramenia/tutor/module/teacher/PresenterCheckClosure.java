/*
 * Lets AspectJ around advice proceed into TeacherViewAspect.presenterCheckAroundBody and hands the
 * result back to the advice.
 */
package com.bramenia.tutor.module.teacher;

import org.aspectj.runtime.internal.AroundClosure;

public class PresenterCheckClosure extends AroundClosure {

        public PresenterCheckClosure(Object[] args) {
            super(args);
        }

    @Override
    public java.lang.Object run(java.lang.Object[] args) {
        Object[] state = ((Object[])this.state);
        // The captured array holds only the aspect at index 0 and the join point at index 1.
        TeacherViewAspect target = (TeacherViewAspect) state[0];
        org.aspectj.lang.JoinPoint joinPoint = (org.aspectj.lang.JoinPoint) state[1];
        return TeacherViewAspect.presenterCheckAroundBody(target, joinPoint);
    }
}
