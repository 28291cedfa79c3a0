/*
 * Lets AspectJ around advice proceed into TeacherViewAspect.functionCallbackAroundBody, handing it
 * a Kotlin Function1 callback captured together with the aspect and join point.
 */
package com.bramenia.tutor.module.teacher;

import org.aspectj.runtime.internal.AroundClosure;

public class FunctionCallbackClosure extends AroundClosure {

        public FunctionCallbackClosure(Object[] args) {
            super(args);
        }

    @Override
    public java.lang.Object run(java.lang.Object[] args) {
        Object[] state = ((Object[])this.state);
        TeacherViewAspect target = (TeacherViewAspect) state[0];
        // The raw Function1 cast does not check the callback's parameter or result types, so a
        // mismatch can only show up when the body uses it.
        kotlin.jvm.functions.Function1 callback = (kotlin.jvm.functions.Function1) state[1];
        org.aspectj.lang.JoinPoint joinPoint = (org.aspectj.lang.JoinPoint) state[2];
        TeacherViewAspect.functionCallbackAroundBody(target, callback, joinPoint);
        return null;
    }
}
