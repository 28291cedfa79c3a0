/*
 * Lets around advice proceed into RequestBean's executeFileRequest body, forwarding a String and a
 * WebAppRequestCallback.
 */
package com.bramenia.tutor.module.webview.jsinterface.bean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RequestExecuteFileClosure extends AroundClosure {
    public RequestExecuteFileClosure(Object[] state) {
        super(state);
    }
    @Override
    public Object run(Object[] state) throws Throwable {
        // Slots are bean, String, callback, join point; null is returned as the body is void, and
        // Throwable lets its exceptions propagate.
        Object[] state1 = this.state;
        RequestBean.executeFileRequest_aroundBody4((RequestBean) state1[0], (String) state1[1], (RequestBean.WebAppRequestCallback) state1[2], (JoinPoint) state1[3]);
        return null;
    }
}
