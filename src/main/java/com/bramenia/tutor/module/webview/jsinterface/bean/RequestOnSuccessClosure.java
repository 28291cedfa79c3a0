/*
 * Lets around advice proceed into RequestBean's onSuccess body, forwarding the OkHttp Response and
 * the callback.
 */
package com.bramenia.tutor.module.webview.jsinterface.bean;

import okhttp3.Response;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RequestOnSuccessClosure extends AroundClosure {
    public RequestOnSuccessClosure(Object[] state) {
        super(state);
    }
    @Override
    public Object run(Object[] state) throws Throwable {
        // Slot order is bean, Response, callback, join point; the void body leaves run returning
        // null.
        Object[] state1 = this.state;
        RequestBean.onSuccess_aroundBody8((RequestBean) state1[0], (Response) state1[1], (RequestBean.WebAppRequestCallback) state1[2], (JoinPoint) state1[3]);
        return null;
    }
}
