/*
 * Resumes an intercepted BrowserView call: run casts state to the view, a
 * LoadProgressChangedListener and the JoinPoint, passes them to
 * BrowserView.setLoadProgressChangedListenerAdvice and returns null.
 */
package com.bramenia.tutor.module.webview.base.browser;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SetProgressListenerClosure extends AroundClosure {
    public SetProgressListenerClosure(Object[] bindings) {
        super(bindings);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        BrowserView.setLoadProgressChangedListenerAdvice((BrowserView) state[0], (BrowserView.LoadProgressChangedListener) state[1], (JoinPoint) state[2]);
        return null;
    }
}
