/*
 * Proceeds into WebPackManagerKt.resolveUrlBody for an around advice, passing the WebPack at
 * state[0] and the JoinPoint at state[1], and returns the resolved value as is.
 */
package com.bramenia.tutor.module.webview.webpack;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WebPackHelperBClosure extends AroundClosure {
    public WebPackHelperBClosure(Object[] args) {
        super(args);

    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        WebPack  bean = (WebPack) state[0];
        JoinPoint thiz = (JoinPoint) state[1];
        return WebPackManagerKt.resolveUrlBody(bean, thiz);
    }
}
