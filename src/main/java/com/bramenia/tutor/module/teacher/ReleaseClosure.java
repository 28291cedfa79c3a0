/*
 * Lets AspectJ around advice proceed into TeacherViewAspect.releaseAroundBody, reading the aspect
 * and join point from the captured array.
 */
package com.bramenia.tutor.module.teacher;

import org.aspectj.runtime.internal.AroundClosure;

public class ReleaseClosure extends AroundClosure {

        public ReleaseClosure(Object[] args) {
            super(args);
        }

    /**
     * Declares Throwable so that a failure inside the body surfaces at the advice's proceed call.
     */
    @Override
    public java.lang.Object run(java.lang.Object[] args) throws java.lang.Throwable {
        Object[] state = ((Object[])this.state);
        TeacherViewAspect target = (TeacherViewAspect) state[0];
        org.aspectj.lang.JoinPoint joinPoint = (org.aspectj.lang.JoinPoint) state[1];
        TeacherViewAspect.releaseAroundBody(target, joinPoint);
        return null;
    }
}
