/*
 * Around-closure that unboxes state slot 1 to a boolean. It calls
 * EmbeddedWebView.setAutoReloadFlag with the view from slot 0, that boolean and the join point
 * from slot 2.
 */
package com.bramenia.tutor.module.embeddedweb;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class SetFlagAdvice extends AroundClosure {
    public SetFlagAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        EmbeddedWebView.setAutoReloadFlag((EmbeddedWebView) this.state[0], Conversions.booleanValue(this.state[1]), (JoinPoint) this.state[2]);
        return null;
    }
}
