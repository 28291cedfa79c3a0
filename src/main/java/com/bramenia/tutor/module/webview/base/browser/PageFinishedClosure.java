/*
 * Runs WebViewAspect.pageFinishedBody when the around advice proceeds.
 */
package com.bramenia.tutor.module.webview.base.browser;

import android.webkit.WebView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PageFinishedClosure extends AroundClosure {
    public PageFinishedClosure(Object[] args) {
        super(args);
    }

    /**
     * State order: aspect, WebView, the String argument, join point; args is ignored and null
     * returned for the void body.
     */
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        WebViewAspect.pageFinishedBody((WebViewAspect) state[0], (WebView) state[1], (String) state[2], (JoinPoint) state[3]);
        return null;
    }
}
