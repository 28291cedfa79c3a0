/*
 * Around-closure whose run calls EmbeddedWebView.registerGetUserInfoBridgeImpl with the view and
 * join point from its state array, then returns null.
 */
package com.bramenia.tutor.module.embeddedweb;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PauseAdvice extends AroundClosure {
    public PauseAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        EmbeddedWebView.registerGetUserInfoBridgeImpl((EmbeddedWebView) this.state[0], (JoinPoint) this.state[1]);
        return null;
    }
}
