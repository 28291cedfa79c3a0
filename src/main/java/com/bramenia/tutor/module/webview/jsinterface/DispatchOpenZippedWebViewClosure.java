/*
 * Resumes dispatchOpenZippedWebView for AspectJ around advice by passing the stored
 * WebViewInterface$25 instance and join point to that class's static entry point.
 */
package com.bramenia.tutor.module.webview.jsinterface;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DispatchOpenZippedWebViewClosure extends AroundClosure {
    public DispatchOpenZippedWebViewClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Slot 0 must hold the WebViewInterface$25 instance and slot 1 the join point.
        Object[] state = this.state;
        WebViewInterface$25.dispatchOpenZippedWebView(
                (WebViewInterface$25)state[0],
                (JoinPoint)state[1]
                );
        return null;
    }
}
