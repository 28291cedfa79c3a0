/*
 * Runs WebViewServiceImpl.modifyNonTutorUrl when around advice proceeds, passing the service, a
 * String and the JoinPoint from the stored state, and returns that method's result.
 */
package com.bramenia.tutor.module.webview.aspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class StringResultClosure extends AroundClosure {
    public StringResultClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return WebViewServiceImpl.modifyNonTutorUrl(((WebViewServiceImpl) state[0]), (String) state[1], (JoinPoint) state[2]);
    }
}
