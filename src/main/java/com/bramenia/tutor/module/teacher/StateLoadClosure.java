/*
 * Lets AspectJ around advice proceed into TeacherStateAspect.stateLoadAroundBody and returns the
 * result unchanged.
 */
package com.bramenia.tutor.module.teacher;

import org.aspectj.runtime.internal.AroundClosure;

public class StateLoadClosure extends AroundClosure {

        public StateLoadClosure(Object[] args) {
            super(args);
        }

    @Override
    public java.lang.Object run(java.lang.Object[] args) {
        Object[] state = ((Object[])this.state);
        // The array must hold the aspect at index 0 and the join point at index 1.
        TeacherStateAspect target = (TeacherStateAspect) state[0];
        org.aspectj.lang.JoinPoint joinPoint = (org.aspectj.lang.JoinPoint) state[1];
        return TeacherStateAspect.stateLoadAroundBody(target, joinPoint);
    }
}
