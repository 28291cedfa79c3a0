/*
 * Around closure that calls WebViewAspect20.clickAdvice with the aspect, View and join point in
 * its state and returns null.
 */
package com.bramenia.tutor.module.webview.fragment;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WebViewAspect20ClickClosure extends AroundClosure {
    public WebViewAspect20ClickClosure(Object[] target) {
        super(target);
    }

    @Override
    public Object run(Object[] parameters) {
        Object[] state = this.state;
        Object this_ = state[0];
        // This run declares no checked exceptions, so the advice throws only unchecked ones.
        WebViewAspect20.clickAdvice((WebViewAspect20) this_, (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
