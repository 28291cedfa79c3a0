/*
 * Lets around advice proceed into ResponseDataCompanion.createFromResponseImpl, which takes an
 * OkHttp Response and the RequestBean, and returns its result.
 */
package com.bramenia.tutor.module.webview.jsinterface.bean;

import okhttp3.Response;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ResponseDataParseClosure extends AroundClosure {
    public ResponseDataParseClosure(Object[] state) {
        super(state);
    }
    @Override
    public Object run(Object[] state) throws Throwable {
        // Slots are companion, Response, RequestBean, JoinPoint; run declares Throwable so the
        // body's exceptions can propagate.
        Object[] state1 = this.state;
        return RequestBean.ResponseData.ResponseDataCompanion.createFromResponseImpl((RequestBean.ResponseData.ResponseDataCompanion) state1[0], (Response) state1[1], (RequestBean) state1[2], (JoinPoint) state1[3]);
    }
}
