/*
 * Around-closure whose run calls EmbeddedWebView.pauseBrowser with the view and join point held in
 * its state array, returning null.
 */
package com.bramenia.tutor.module.embeddedweb;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ClearAdvice extends AroundClosure {
    public ClearAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        EmbeddedWebView.pauseBrowser((EmbeddedWebView) this.state[0], (JoinPoint) this.state[1]);
        return null;
    }
}
