/*
 * Resumes VisibilityChangeBean's advised getTrigger body for around advice, casting state index 0
 * to the bean and index 1 to the JoinPoint, and returns its result.
 */
package com.bramenia.tutor.module.webview.jsinterface.bean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class VisibilityChangeGetTriggerClosure extends AroundClosure {
    public VisibilityChangeGetTriggerClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] _args) {
        Object[] objArr = this.state;
        return VisibilityChangeBean.getTrigger_aroundBody0((VisibilityChangeBean) objArr[0], (JoinPoint) objArr[1]);
    }
}
