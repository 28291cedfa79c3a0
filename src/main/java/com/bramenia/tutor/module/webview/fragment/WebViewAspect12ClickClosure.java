/*
 * Around closure that forwards its captured aspect, View and join point to
 * WebViewAspect12.clickAdvice and returns null.
 */
package com.bramenia.tutor.module.webview.fragment;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WebViewAspect12ClickClosure extends AroundClosure {
    public WebViewAspect12ClickClosure(Object[] target) {
        super(target);
    }

    @Override
    public Object run(Object[] parameters) {
        Object[] state = this.state;
        Object this_ = state[0];
        // The View comes from slot 1; slot order must match the array given to the constructor.
        WebViewAspect12.clickAdvice((WebViewAspect12) this_, (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
