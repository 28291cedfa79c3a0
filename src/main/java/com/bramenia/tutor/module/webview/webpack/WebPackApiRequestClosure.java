/*
 * Proceeds into WebPackApi.requestBody for an around advice. It passes the ApiCallback stored at
 * state[1] along with the WebPackApi at state[0]; the JoinPoint is last. run returns null and lets
 * any Throwable from the body propagate.
 */
package com.bramenia.tutor.module.webview.webpack;

import com.bramenia.tutor.infra.api.retrofit.ApiCallback;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WebPackApiRequestClosure extends AroundClosure {
    public WebPackApiRequestClosure(Object[] args) {
        super(args);

    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        WebPackApi  bean = (WebPackApi) state[0];
        ApiCallback callback = (ApiCallback) state[1];
        JoinPoint thiz = (JoinPoint) state[2];
        WebPackApi.requestBody(bean, callback, thiz);
        return null;
    }
}
