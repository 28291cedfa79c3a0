/*
 * Forwards a captured hide call to WebViewInterfaceAspect.onHide, using the receiver and join
 * point from state.
 */
package com.bramenia.tutor.module.webview.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class HideClosure extends AroundClosure {
    public HideClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The args parameter is ignored, and null is always returned.
        Object[] state = this.state;
        WebViewInterfaceAspect.onHide((WebViewInterfaceAspect) state[0], (JoinPoint) state[1]);
        return null;
    }
}
