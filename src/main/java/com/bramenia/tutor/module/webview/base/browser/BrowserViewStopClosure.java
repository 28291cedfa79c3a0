/*
 * When the aspect proceeds, run hands the bound BrowserView and JoinPoint to
 * BrowserView.destroyAdvice and returns null; the args passed to run are ignored.
 */
package com.bramenia.tutor.module.webview.base.browser;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BrowserViewStopClosure extends AroundClosure {
    public BrowserViewStopClosure(Object[] bindings) {
        super(bindings);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        BrowserView.destroyAdvice((BrowserView) state[0], (JoinPoint) state[1]);
        return null;
    }
}
