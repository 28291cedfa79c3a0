/*
 * Runs WebViewAspect.urlLoadingOverrideBody for the around advice and passes its result back.
 */
package com.bramenia.tutor.module.webview.base.browser;

import android.webkit.WebView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class UrlLoadingOverrideClosure extends AroundClosure {
    public UrlLoadingOverrideClosure(Object[] args) {
        super(args);
    }

    /**
     * The body's result is returned unchanged; state is aspect, WebView, the String argument, then
     * join point.
     */
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return WebViewAspect.urlLoadingOverrideBody((WebViewAspect) state[0], (WebView) state[1], (String) state[2], (JoinPoint) state[3]);
    }
}
