/*
 * Proceeds into WebPackApi.ServiceFactory.createServiceBody for an around advice, with the factory
 * at state[0] and the JoinPoint at state[1]. The object it creates goes back unchanged to the
 * caller of proceed.
 */
package com.bramenia.tutor.module.webview.webpack;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WebPackApiCallbackClosure extends AroundClosure {
    public WebPackApiCallbackClosure(Object[] args) {
        super(args);

    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        WebPackApi.ServiceFactory  bean = (WebPackApi.ServiceFactory) state[0];
        JoinPoint thiz = (JoinPoint) state[1];
        return WebPackApi.ServiceFactory.createServiceBody(bean, thiz);
    }
}
