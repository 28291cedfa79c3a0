/*
 * Runs WebViewServiceImpl.getWebViewFragmentClass for around advice, reading the service and the
 * JoinPoint from the stored state and returning whatever that method returns.
 */
package com.bramenia.tutor.module.webview.aspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ObjectValueClosure extends AroundClosure {
    public ObjectValueClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return WebViewServiceImpl.getWebViewFragmentClass(((WebViewServiceImpl) state[0]), (JoinPoint) state[1]);
    }
}
