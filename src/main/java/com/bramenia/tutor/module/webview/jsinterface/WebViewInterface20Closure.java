/*
 * Around-closure that keeps a WebViewInterface$20 instance and its JoinPoint in state and, when
 * run, passes them to the static WebViewInterface$20.run, returning null.
 */
package com.bramenia.tutor.module.webview.jsinterface;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WebViewInterface20Closure extends AroundClosure {
    public WebViewInterface20Closure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = ((Object[]) this.state);
        WebViewInterface$20.run((WebViewInterface$20) state[0], (JoinPoint) state[1]);
        return null;
    }
}
