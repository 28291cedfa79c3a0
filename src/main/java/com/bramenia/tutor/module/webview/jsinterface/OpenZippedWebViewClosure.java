/*
 * Lets AspectJ around advice resume openZippedWebView_aroundBody118 by replaying the stored
 * WebViewInterface target, string argument and join point.
 */
package com.bramenia.tutor.module.webview.jsinterface;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OpenZippedWebViewClosure extends AroundClosure {
    public OpenZippedWebViewClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // Slots are target, string, join point; any exception from the body reaches the advice
        // because run declares Throwable, else null is returned.
        Object[] state = this.state;
        WebViewInterface.openZippedWebView_aroundBody118(
                (com.bramenia.tutor.module.webview.jsinterface.WebViewInterface)state[0],
                (java.lang.String)state[1],
                (JoinPoint)state[2]
                );
        return null;
    }
}
