/*
 * Around-closure whose run passes the captured view, class, BeanCallback and join point from state
 * slots 0 to 3 to EmbeddedWebView.bindJsBridge, then returns null.
 */
package com.bramenia.tutor.module.embeddedweb;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AttachPluginAdvice extends AroundClosure {
    public AttachPluginAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        EmbeddedWebView.bindJsBridge((EmbeddedWebView) this.state[0], (Class) this.state[1], (BeanCallback) this.state[2], (JoinPoint) this.state[3]);
        return null;
    }
}
