/*
 * Lets AspectJ around advice proceed into TeacherAspect.contextSetupAroundBody, passing it the
 * aspect, a Context and the join point read from the captured array.
 */
package com.bramenia.tutor.module.teacher;

import android.content.Context;

import org.aspectj.runtime.internal.AroundClosure;

public class ContextSetupClosure extends AroundClosure {

        /**
         * The array order must be aspect, Context, join point to match run's casts.
         */
        public ContextSetupClosure(Object[] args) {
            super(args);
        }

    @Override
    public java.lang.Object run(java.lang.Object[] args) throws java.lang.Throwable {
        Object[] state = ((Object[])this.state);
        TeacherAspect target = (TeacherAspect) state[0];
        Context context = (Context) state[1];
        org.aspectj.lang.JoinPoint joinPoint = (org.aspectj.lang.JoinPoint) state[2];
        TeacherAspect.contextSetupAroundBody(target, context, joinPoint);
        return null;
    }
}
