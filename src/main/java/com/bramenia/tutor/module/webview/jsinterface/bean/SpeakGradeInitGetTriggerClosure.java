/*
 * When around advice proceeds, calls SpeakGradeInitBean's advised getTrigger body with the bean
 * and JoinPoint saved in state, and returns what it yields.
 */
package com.bramenia.tutor.module.webview.jsinterface.bean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SpeakGradeInitGetTriggerClosure extends AroundClosure {
    public SpeakGradeInitGetTriggerClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] _args) {
        Object[] objArr = this.state;
        return SpeakGradeInitBean.getTrigger_aroundBody4((SpeakGradeInitBean) objArr[0], (JoinPoint) objArr[1]);
    }
}
