/*
 * On proceed, run passes the Exception bound in state[0] and the JoinPoint to
 * WebViewFactory.logWebViewDisableAdvice and returns null, so the aspect can continue the
 * intercepted call.
 */
package com.bramenia.tutor.module.webview.base.browser;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ExceptionReportClosure extends AroundClosure {
    public ExceptionReportClosure(Object[] bindings) {
        super(bindings);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        WebViewFactory.logWebViewDisableAdvice((Exception) state[0], (JoinPoint) state[1]);
        return null;
    }
}
