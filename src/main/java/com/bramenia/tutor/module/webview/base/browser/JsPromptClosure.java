/*
 * Runs WebViewAspect.jsPromptBody when the around advice proceeds.
 */
package com.bramenia.tutor.module.webview.base.browser;

import android.webkit.WebView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class JsPromptClosure extends AroundClosure {
    public JsPromptClosure(Object[] args) {
        super(args);
    }

    /**
     * State order: aspect, WebView, three String values, join point; the work is all in
     * jsPromptBody, and this returns null.
     */
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        WebViewAspect.jsPromptBody((WebViewAspect) state[0], (WebView) state[1], (String) state[2], (String) state[3], (String) state[4], (JoinPoint) state[5]);
        return null;
    }
}
