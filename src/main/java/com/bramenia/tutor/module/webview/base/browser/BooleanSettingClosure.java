/*
 * Lets the aspect proceed with an intercepted call: run unboxes the boolean bound in state[0] and
 * passes it with the JoinPoint to WebViewFactory.setWebContentsDebuggingEnabledAdvice, returning
 * null.
 */
package com.bramenia.tutor.module.webview.base.browser;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class BooleanSettingClosure extends AroundClosure {
    public BooleanSettingClosure(Object[] bindings) {
        super(bindings);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        WebViewFactory.setWebContentsDebuggingEnabledAdvice(Conversions.booleanValue(state[0]), (JoinPoint) state[1]);
        return null;
    }
}
