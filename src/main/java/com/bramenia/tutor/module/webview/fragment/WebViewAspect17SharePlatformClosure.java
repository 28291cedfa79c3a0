/*
 * Around closure that returns the result of WebViewAspect17.sharePlatformAdvice for the aspect,
 * SharePlatform and join point held in slots 0 to 2.
 */
package com.bramenia.tutor.module.webview.fragment;

import com.bramenia.tutor.infra.share.model.SharePlatform;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WebViewAspect17SharePlatformClosure extends AroundClosure {
    public WebViewAspect17SharePlatformClosure(Object[] target) {
        super(target);
    }

    @Override
    public Object run(Object[] parameters) throws Throwable {
        Object[] state = this.state;
        Object this_ = state[0];
        // Run's parameters are ignored; only the constructor's state is used.
        return WebViewAspect17.sharePlatformAdvice((WebViewAspect17) this_, (SharePlatform) state[1], (JoinPoint) state[2]);
    }
}
