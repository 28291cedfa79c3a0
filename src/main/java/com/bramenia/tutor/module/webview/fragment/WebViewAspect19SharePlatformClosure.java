/*
 * Around closure that forwards the captured aspect, SharePlatform and join point to
 * WebViewAspect19.sharePlatformAdvice and returns its result.
 */
package com.bramenia.tutor.module.webview.fragment;

import com.bramenia.tutor.infra.share.model.SharePlatform;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WebViewAspect19SharePlatformClosure extends AroundClosure {
    public WebViewAspect19SharePlatformClosure(Object[] target) {
        super(target);
    }

    @Override
    public Object run(Object[] parameters) throws Throwable {
        Object[] state = this.state;
        Object this_ = state[0];
        // A wrong type in any slot throws ClassCastException before the advice runs.
        return WebViewAspect19.sharePlatformAdvice((WebViewAspect19) this_, (SharePlatform) state[1], (JoinPoint) state[2]);
    }
}
