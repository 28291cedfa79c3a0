/*
 * Replays a captured JavaScript-load-complete call through
 * WebViewInterfaceAspect.onJsLoadComplete, using the receiver and join point held in state.
 */
package com.bramenia.tutor.module.webview.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class JsLoadCompleteClosure extends AroundClosure {
    public JsLoadCompleteClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // Returns null; the args parameter is not read.
        Object[] state = this.state;
        WebViewInterfaceAspect.onJsLoadComplete((WebViewInterfaceAspect) state[0], (JoinPoint) state[1]);
        return null;
    }
}
