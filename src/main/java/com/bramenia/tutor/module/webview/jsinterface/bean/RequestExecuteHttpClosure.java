/*
 * Lets around advice proceed into RequestBean's executeHttpRequest body with the captured
 * callback.
 */
package com.bramenia.tutor.module.webview.jsinterface.bean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RequestExecuteHttpClosure extends AroundClosure {
    public RequestExecuteHttpClosure(Object[] state) {
        super(state);
    }
    @Override
    public Object run(Object[] state) throws Throwable {
        // Expects bean, WebAppRequestCallback and JoinPoint in that order; null stands for the
        // void result.
        Object[] state1 = this.state;
        RequestBean.executeHttpRequest_aroundBody6((RequestBean) state1[0], (RequestBean.WebAppRequestCallback) state1[1], (JoinPoint) state1[2]);
        return null;
    }
}
