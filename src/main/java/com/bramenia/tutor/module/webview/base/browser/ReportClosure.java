/*
 * Only the JoinPoint is bound here, as state[0]; on proceed run passes it to
 * WebViewFactory.enableSlowWholeDocumentDrawAdvice and returns null.
 */
package com.bramenia.tutor.module.webview.base.browser;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ReportClosure extends AroundClosure {
    public ReportClosure(Object[] bindings) {
        super(bindings);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        WebViewFactory.enableSlowWholeDocumentDrawAdvice((JoinPoint) state[0]);
        return null;
    }
}
