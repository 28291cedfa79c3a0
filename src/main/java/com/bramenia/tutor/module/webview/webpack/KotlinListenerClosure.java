/*
 * AspectJ around-advice closure. run passes the captured ListenerWrapper and join point to
 * ListenerWrapper.getListenerBody and returns that result unchanged.
 */
package com.bramenia.tutor.module.webview.webpack;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class KotlinListenerClosure extends AroundClosure {
    public KotlinListenerClosure(Object[] args) {
        super(args);
    }

    @Override public Object run(Object[] args) {
        Object[] state = this.state;
        return ListenerWrapper.getListenerBody((ListenerWrapper) state[0], (JoinPoint) state[1]);
    }
}
