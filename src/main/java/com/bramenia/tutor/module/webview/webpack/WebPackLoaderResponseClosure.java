/*
 * Proceeds into WebPackManager.WebPackListCallback.onErrorBody for an around advice. The callback
 * is at state[0], the ApiError2 describing the failure at state[1], and the JoinPoint at state[2].
 * No value is returned to the advice.
 */
package com.bramenia.tutor.module.webview.webpack;

import com.bramenia.tutor.infra.api.retrofit.ApiError2;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WebPackLoaderResponseClosure extends AroundClosure {
    public WebPackLoaderResponseClosure(Object[] args) {
        super(args);

    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        WebPackManager.WebPackListCallback  bean = (WebPackManager.WebPackListCallback) state[0];
        ApiError2 error = (ApiError2) state[1];
        JoinPoint thiz = (JoinPoint) state[2];
        WebPackManager.WebPackListCallback.onErrorBody(bean, error, thiz);
        return null;
    }
}
