/*
 * AspectJ around-advice closure. run passes the captured ListenerWrapper and join point to
 * ListenerWrapper.getWebPackBody and returns that result.
 */
package com.bramenia.tutor.module.webview.webpack;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class KotlinWebPackClosure extends AroundClosure {
    public KotlinWebPackClosure(Object[] args) {
        super(args);
    }

    @Override public Object run(Object[] args) {
        Object[] state = this.state;
        return ListenerWrapper.getWebPackBody((ListenerWrapper) state[0], (JoinPoint) state[1]);
    }
}
