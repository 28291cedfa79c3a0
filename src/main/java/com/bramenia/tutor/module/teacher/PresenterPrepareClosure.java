/*
 * Lets AspectJ around advice proceed into TeacherAspect.presenterPrepareAroundBody with the aspect
 * and join point taken from the captured array.
 */
package com.bramenia.tutor.module.teacher;

import org.aspectj.runtime.internal.AroundClosure;

public class PresenterPrepareClosure extends AroundClosure {

        public PresenterPrepareClosure(Object[] args) {
            super(args);
        }

    /**
     * Declares Throwable so that exceptions from the body reach the advice's proceed call
     * unchanged.
     */
    @Override
    public java.lang.Object run(java.lang.Object[] args) throws java.lang.Throwable {
        Object[] state = ((Object[])this.state);
        TeacherAspect target = (TeacherAspect) state[0];
        org.aspectj.lang.JoinPoint joinPoint = (org.aspectj.lang.JoinPoint) state[1];
        TeacherAspect.presenterPrepareAroundBody(target, joinPoint);
        return null;
    }
}
