/*
 * Around closure that forwards the aspect, View and join point held in slots 0 to 2 to
 * WebViewAspect25.clickAdvice and returns null.
 */
package com.bramenia.tutor.module.webview.fragment;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WebViewAspect25ClickClosure extends AroundClosure {
    public WebViewAspect25ClickClosure(Object[] target) {
        super(target);
    }

    @Override
    public Object run(Object[] parameters) throws Throwable {
        Object[] state = this.state;
        Object this_ = state[0];
        // Slot 1 must hold a View or the cast throws.
        WebViewAspect25.clickAdvice((WebViewAspect25) this_, (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
