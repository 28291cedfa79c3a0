/*
 * Calls UploadImageBean's advised getTrigger body once around advice proceeds and returns its
 * value, with the bean and join point read from state.
 */
package com.bramenia.tutor.module.webview.jsinterface.bean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class UploadImageGetTriggerClosure extends AroundClosure {
    public UploadImageGetTriggerClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] _args) {
        Object[] objArr = this.state;
        return UploadImageBean.getTrigger_aroundBody4((UploadImageBean) objArr[0], (JoinPoint) objArr[1]);
    }
}
