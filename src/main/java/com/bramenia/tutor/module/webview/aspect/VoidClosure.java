/*
 * Runs WebViewServiceImpl.initWebPack when around advice proceeds, using the service and the
 * JoinPoint from the stored state; the method has no result, so run returns null.
 */
package com.bramenia.tutor.module.webview.aspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class VoidClosure extends AroundClosure {
    public VoidClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        WebViewServiceImpl.initWebPack(((WebViewServiceImpl) state[0]), (JoinPoint) state[1]);
        return null;
    }
}
