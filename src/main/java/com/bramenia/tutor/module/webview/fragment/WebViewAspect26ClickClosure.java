/*
 * Around closure that calls WebViewAspect26.clickAdvice with its captured aspect, View and join
 * point, ignoring run's parameters.
 */
package com.bramenia.tutor.module.webview.fragment;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WebViewAspect26ClickClosure extends AroundClosure {
    public WebViewAspect26ClickClosure(Object[] target) {
        super(target);
    }

    @Override
    public Object run(Object[] parameters) throws Throwable {
        Object[] state = this.state;
        Object this_ = state[0];
        // Null is returned because nothing from the advice is passed back.
        WebViewAspect26.clickAdvice((WebViewAspect26) this_, (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
