/*
 * Proceeds into WebPackApi.getServiceBody for an around advice, using the WebPackApi at state[0]
 * and the JoinPoint at state[1], and returns its result unchanged.
 */
package com.bramenia.tutor.module.webview.webpack;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WebPackApiClosure extends AroundClosure {
    public WebPackApiClosure(Object[] args) {
        super(args);

    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        WebPackApi  bean = (WebPackApi) state[0];
        JoinPoint thiz = (JoinPoint) state[1];
        return WebPackApi.getServiceBody(bean, thiz);
    }
}
