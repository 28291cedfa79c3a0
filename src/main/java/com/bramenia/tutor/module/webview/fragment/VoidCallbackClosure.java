/*
 * Forwards a captured call to WebViewInterfaceAspect.onVoid, using the receiver and join point
 * stored in state.
 */
package com.bramenia.tutor.module.webview.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class VoidCallbackClosure extends AroundClosure {
    public VoidCallbackClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // No checked exception is declared, and null is always returned.
        Object[] state = this.state;
        WebViewInterfaceAspect.onVoid((WebViewInterfaceAspect) state[0], (JoinPoint) state[1]);
        return null;
    }
}
