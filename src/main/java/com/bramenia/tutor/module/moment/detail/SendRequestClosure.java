/*
 * Replays a request for around advice, passing the URL, method code and ApiClient.ResultListener
 * from state to MomentDetailPresenter.sendRequest_aroundBody8.
 */
package com.bramenia.tutor.module.moment.detail;

import com.bramenia.tutor.infra.api.base.ApiClient;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class SendRequestClosure extends AroundClosure {
    public SendRequestClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        MomentDetailPresenter ajc$this = (MomentDetailPresenter) state[0];
        String url = (String) state[1];
        // The method code is stored boxed and unboxed to int here; slots must stay in the order
        // url, method, listener, join point.
        int method = Conversions.intValue(state[2]);
        ApiClient.ResultListener listener = (ApiClient.ResultListener) state[3];
        JoinPoint joinPoint = (JoinPoint) state[4];
        MomentDetailPresenter.sendRequest_aroundBody8(ajc$this, url, method, listener, joinPoint);
        return null;
    }
}
