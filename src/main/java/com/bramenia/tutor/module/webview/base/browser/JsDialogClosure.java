/*
 * Carries four bound values, the BrowserView, a String, the JsResult and the JoinPoint, and on
 * proceed passes them in that order to BrowserView.showDialogAdvice, returning null.
 */
package com.bramenia.tutor.module.webview.base.browser;

import android.webkit.JsResult;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class JsDialogClosure extends AroundClosure {
    public JsDialogClosure(Object[] bindings) {
        super(bindings);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        BrowserView.showDialogAdvice((BrowserView) state[0], (String) state[1], (JsResult) state[2], (JoinPoint) state[3]);
        return null;
    }
}
