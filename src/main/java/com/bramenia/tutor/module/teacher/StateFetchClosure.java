/*
 * Defers TeacherStateAspect.stateFetchAroundBody until AspectJ around advice proceeds, then
 * returns the body's result to the advice.
 */
package com.bramenia.tutor.module.teacher;

import org.aspectj.runtime.internal.AroundClosure;

public class StateFetchClosure extends AroundClosure {

        public StateFetchClosure(Object[] args) {
            super(args);
        }

    /**
     * Declares Throwable, so exceptions from the body pass through to the advice.
     */
    @Override
    public java.lang.Object run(java.lang.Object[] args) throws java.lang.Throwable {
        Object[] state = ((Object[])this.state);
        TeacherStateAspect target = (TeacherStateAspect) state[0];
        org.aspectj.lang.JoinPoint joinPoint = (org.aspectj.lang.JoinPoint) state[1];
        return TeacherStateAspect.stateFetchAroundBody(target, joinPoint);
    }
}
