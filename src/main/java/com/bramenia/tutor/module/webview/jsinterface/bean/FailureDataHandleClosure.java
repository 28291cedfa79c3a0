/*
 * Lets around advice proceed into FailureDataCompanion.createFromResponseImpl, forwarding an
 * OkHttp Response and an Exception along with the companion and join point.
 */
package com.bramenia.tutor.module.webview.jsinterface.bean;

import okhttp3.Response;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FailureDataHandleClosure extends AroundClosure {
    public FailureDataHandleClosure(Object[] state) {
        super(state);
    }
    @Override
    public Object run(Object[] state) throws Throwable {
        // Slots run companion, Response, Exception, JoinPoint; throws Throwable lets failures from
        // the body reach the advice.
        Object[] state1 = this.state;
        return RequestBean.FailureData.FailureDataCompanion.createFromResponseImpl((RequestBean.FailureData.FailureDataCompanion) state1[0], (Response) state1[1], (Exception) state1[2], (JoinPoint) state1[3]);
    }
}
