/*
 * Around-closure that returns a boxed Boolean. It calls EmbeddedWebView.isLoadingMaskEnabled with
 * the captured view and join point, then wraps the primitive result with
 * Conversions.booleanObject.
 */
package com.bramenia.tutor.module.embeddedweb;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class HasAdvice extends AroundClosure {
    public HasAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        return Conversions.booleanObject(EmbeddedWebView.isLoadingMaskEnabled((EmbeddedWebView) this.state[0], (JoinPoint) this.state[1]));
    }
}
