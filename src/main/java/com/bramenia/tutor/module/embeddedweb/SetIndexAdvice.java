/*
 * Around-closure that unboxes state slot 1 to an int with Conversions.intValue. It passes that
 * int, between the view and the join point, to EmbeddedWebView.setBackgroundColorImpl.
 */
package com.bramenia.tutor.module.embeddedweb;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class SetIndexAdvice extends AroundClosure {
    public SetIndexAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        EmbeddedWebView.setBackgroundColorImpl((EmbeddedWebView) this.state[0], Conversions.intValue(this.state[1]), (JoinPoint) this.state[2]);
        return null;
    }
}
