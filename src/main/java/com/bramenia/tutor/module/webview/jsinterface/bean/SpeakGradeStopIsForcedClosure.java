/*
 * Resumes SpeakGradeStopBean's advised isForced body for around advice, taking the bean and join
 * point from state.
 */
package com.bramenia.tutor.module.webview.jsinterface.bean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class SpeakGradeStopIsForcedClosure extends AroundClosure {
    public SpeakGradeStopIsForcedClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] _args) {
        Object[] objArr = this.state;
        // The boolean is boxed because run returns Object; a wrong element type in state fails
        // here with a ClassCastException.
        return Conversions.booleanObject(SpeakGradeStopBean.isForced_aroundBody0((SpeakGradeStopBean) objArr[0], (JoinPoint) objArr[1]));
    }
}
