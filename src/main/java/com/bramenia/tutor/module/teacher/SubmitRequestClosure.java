/*
 * Lets AspectJ around advice proceed into TeacherViewAspect.submitRequestAroundBody, carrying the
 * aspect, a String, an int, an ApiClient.ResultListener and the join point in one captured array.
 */
package com.bramenia.tutor.module.teacher;

import org.aspectj.runtime.internal.AroundClosure;

public class SubmitRequestClosure extends AroundClosure {

        /**
         * The layout is aspect, String, boxed int, listener, join point; run reads indexes 0 to 4
         * in that order, and a wrong type at a cast slot throws ClassCastException.
         */
        public SubmitRequestClosure(Object[] args) {
            super(args);
        }

    @Override
    public java.lang.Object run(java.lang.Object[] args) {
        Object[] state = ((Object[])this.state);
        TeacherViewAspect target = (TeacherViewAspect) state[0];
        java.lang.String text = (java.lang.String) state[1];
        int number = org.aspectj.runtime.internal.Conversions.intValue(state[2]);
        com.bramenia.tutor.infra.api.base.ApiClient.ResultListener listener = (com.bramenia.tutor.infra.api.base.ApiClient.ResultListener) state[3];
        org.aspectj.lang.JoinPoint joinPoint = (org.aspectj.lang.JoinPoint) state[4];
        TeacherViewAspect.submitRequestAroundBody(target, text, number, listener, joinPoint);
        return null;
    }
}
