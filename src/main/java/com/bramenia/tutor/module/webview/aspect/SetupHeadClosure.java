/*
 * Runs WebViewServiceImpl.getUris for around advice, with the service and the JoinPoint taken from
 * the state array by position, and returns its result unchanged.
 */
package com.bramenia.tutor.module.webview.aspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SetupHeadClosure extends AroundClosure {
    public SetupHeadClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return WebViewServiceImpl.getUris(((WebViewServiceImpl) state[0]), (JoinPoint) state[1]);
    }
}
