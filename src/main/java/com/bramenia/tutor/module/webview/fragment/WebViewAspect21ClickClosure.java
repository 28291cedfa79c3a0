/*
 * Around closure that forwards its captured aspect, View and join point to
 * WebViewAspect21.clickAdvice, then returns null.
 */
package com.bramenia.tutor.module.webview.fragment;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WebViewAspect21ClickClosure extends AroundClosure {
    public WebViewAspect21ClickClosure(Object[] target) {
        super(target);
    }

    @Override
    public Object run(Object[] parameters) throws Throwable {
        Object[] state = this.state;
        Object this_ = state[0];
        // Slot order is aspect, view, join point; the array passed to run is not read.
        WebViewAspect21.clickAdvice((WebViewAspect21) this_, (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
