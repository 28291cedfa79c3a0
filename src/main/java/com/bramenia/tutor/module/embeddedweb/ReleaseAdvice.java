/*
 * Around-closure that runs EmbeddedWebView.registerHeightRatioBridgeImpl on the captured view and
 * join point. Exceptions pass through, since run declares Throwable.
 */
package com.bramenia.tutor.module.embeddedweb;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ReleaseAdvice extends AroundClosure {
    public ReleaseAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        EmbeddedWebView.registerHeightRatioBridgeImpl((EmbeddedWebView) this.state[0], (JoinPoint) this.state[1]);
        return null;
    }
}
