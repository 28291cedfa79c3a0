/*
 * AspectJ around-advice closure. run passes the captured WebPack and join point to
 * WebPackManagerKt.getResourceWebUrlBody, returns its result and propagates any Throwable.
 */
package com.bramenia.tutor.module.webview.webpack;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WebPackAspectClosure extends AroundClosure {
    public WebPackAspectClosure(Object[] args) {
        super(args);
    }

    @Override public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        return WebPackManagerKt.getResourceWebUrlBody((WebPack) state[0], (JoinPoint) state[1]);
    }
}
