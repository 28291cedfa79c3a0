/*
 * Proceeding through this closure calls TutorWebViewClient.shouldInterceptUrlBody with the bound
 * client, WebView, String and JoinPoint and returns its result to the aspect unchanged; any
 * Throwable propagates.
 */
package com.bramenia.tutor.module.webview.base.browser;

import android.webkit.WebView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ShouldInterceptUrlClosure extends AroundClosure {
    public ShouldInterceptUrlClosure(Object[] bindings) {
        super(bindings);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        return TutorWebViewClient.shouldInterceptUrlBody((TutorWebViewClient) state[0], (WebView) state[1], (String) state[2], (JoinPoint) state[3]);
    }
}
