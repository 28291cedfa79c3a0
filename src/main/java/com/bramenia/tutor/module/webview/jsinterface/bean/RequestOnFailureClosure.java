/*
 * Lets around advice proceed into RequestBean's onFailure body with a Response, an Exception and a
 * callback taken from the captured state.
 */
package com.bramenia.tutor.module.webview.jsinterface.bean;

import okhttp3.Response;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RequestOnFailureClosure extends AroundClosure {
    public RequestOnFailureClosure(Object[] state) {
        super(state);
    }
    @Override
    public Object run(Object[] state) throws Throwable {
        // Five slots in order: bean, Response, Exception, callback, join point; run returns null.
        Object[] state1 = this.state;
        RequestBean.onFailure_aroundBody10((RequestBean) state1[0], (Response) state1[1], (Exception) state1[2], (RequestBean.WebAppRequestCallback) state1[3], (JoinPoint) state1[4]);
        return null;
    }
}
