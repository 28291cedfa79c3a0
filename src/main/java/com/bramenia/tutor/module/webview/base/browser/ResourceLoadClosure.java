/*
 * Runs WebViewAspect.resourceLoadBody when the around advice proceeds.
 */
package com.bramenia.tutor.module.webview.base.browser;

import android.webkit.WebView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ResourceLoadClosure extends AroundClosure {
    public ResourceLoadClosure(Object[] args) {
        super(args);
    }

    /**
     * State order: aspect, WebView, the String argument, join point; null is returned for the void
     * body.
     */
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        WebViewAspect.resourceLoadBody((WebViewAspect) state[0], (WebView) state[1], (String) state[2], (JoinPoint) state[3]);
        return null;
    }
}
