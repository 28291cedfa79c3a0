/*
 * Replays a captured finish call through WebViewInterfaceAspect.onFinish, using the receiver and
 * join point stored in the state array.
 */
package com.bramenia.tutor.module.webview.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FinishClosure extends AroundClosure {
    public FinishClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // The args parameter is ignored in favour of the captured state.
        Object[] state = this.state;
        WebViewInterfaceAspect.onFinish((WebViewInterfaceAspect) state[0], (JoinPoint) state[1]);
        return null;
    }
}
