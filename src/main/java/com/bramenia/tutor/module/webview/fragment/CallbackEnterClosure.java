/*
 * Replays a captured callback-enter call through WebViewInterfaceAspect.callbackEnter, reading the
 * receiver, a String argument and the join point from state slots zero to two.
 */
package com.bramenia.tutor.module.webview.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CallbackEnterClosure extends AroundClosure {
    public CallbackEnterClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // Ignores the args parameter and always yields null.
        Object[] state = this.state;
        WebViewInterfaceAspect.callbackEnter((WebViewInterfaceAspect) state[0], (String) state[1], (JoinPoint) state[2]);
        return null;
    }
}
