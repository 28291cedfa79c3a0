/*
 * Lets around advice proceed into FailureData's setResponse body, passing the captured
 * ResponseData as the value to set.
 */
package com.bramenia.tutor.module.webview.jsinterface.bean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FailureDataSetResponseClosure extends AroundClosure {
    public FailureDataSetResponseClosure(Object[] state) {
        super(state);
    }
    @Override
    public Object run(Object[] state) {
        // Slot 1 must be a RequestBean.ResponseData; run returns null because the body returns
        // nothing.
        Object[] state1 = this.state;
        RequestBean.FailureData.setResponse_aroundBody2((RequestBean.FailureData) state1[0], (RequestBean.ResponseData) state1[1], (JoinPoint) state1[2]);
        return null;
    }
}
