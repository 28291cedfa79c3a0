/*
 * Returns whatever WebViewInterfaceAspect.getObject yields for the captured receiver and join
 * point, passing the value through unchanged.
 */
package com.bramenia.tutor.module.webview.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GetObjectClosure extends AroundClosure {
    public GetObjectClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Slot zero must hold the aspect and slot one the join point.
        Object[] state = this.state;
        return WebViewInterfaceAspect.getObject((WebViewInterfaceAspect) state[0], (JoinPoint) state[1]);
    }
}
