/*
 * Around closure that returns whatever WebViewAspect24.invokeAdvice yields for the aspect and join
 * point captured in its state.
 */
package com.bramenia.tutor.module.webview.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WebViewAspect24InvokeClosure extends AroundClosure {
    public WebViewAspect24InvokeClosure(Object[] target) {
        super(target);
    }

    @Override
    public Object run(Object[] parameters) throws Throwable {
        Object[] state = this.state;
        Object this_ = state[0];
        // Run's parameters play no part in the call.
        return WebViewAspect24.invokeAdvice((WebViewAspect24) this_, (JoinPoint) state[1]);
    }
}
