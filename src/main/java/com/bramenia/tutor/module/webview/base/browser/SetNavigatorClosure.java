/*
 * When the aspect proceeds, run passes the bound BrowserView, Navigator and JoinPoint to
 * BrowserView.setNavigatorAdvice and returns null, as the intercepted call yields nothing.
 */
package com.bramenia.tutor.module.webview.base.browser;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SetNavigatorClosure extends AroundClosure {
    public SetNavigatorClosure(Object[] bindings) {
        super(bindings);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        BrowserView.setNavigatorAdvice((BrowserView) state[0], (BrowserView.Navigator) state[1], (JoinPoint) state[2]);
        return null;
    }
}
