/*
 * Resumes an intercepted BrowserView call with five bound values: the view, two ints unboxed from
 * state[1] and state[2], an Intent and the JoinPoint, all passed to
 * BrowserView.onActivityResultAdvice; run returns null.
 */
package com.bramenia.tutor.module.webview.base.browser;

import android.content.Intent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class OnActivityResultClosure extends AroundClosure {
    public OnActivityResultClosure(Object[] bindings) {
        super(bindings);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        BrowserView.onActivityResultAdvice((BrowserView) state[0], Conversions.intValue(state[1]), Conversions.intValue(state[2]), (Intent) state[3], (JoinPoint) state[4]);
        return null;
    }
}
