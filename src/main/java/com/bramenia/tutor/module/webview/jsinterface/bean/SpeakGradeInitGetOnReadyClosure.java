/*
 * Runs SpeakGradeInitBean's advised getOnReady body once around advice proceeds, passing back its
 * result unchanged from the bean and join point held in state.
 */
package com.bramenia.tutor.module.webview.jsinterface.bean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SpeakGradeInitGetOnReadyClosure extends AroundClosure {
    public SpeakGradeInitGetOnReadyClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] _args) {
        Object[] objArr = this.state;
        return SpeakGradeInitBean.getOnReady_aroundBody2((SpeakGradeInitBean) objArr[0], (JoinPoint) objArr[1]);
    }
}
