/*
 * Runs WebViewAspect.unhandledKeyBody when the around advice proceeds.
 */
package com.bramenia.tutor.module.webview.base.browser;

import android.view.KeyEvent;
import android.webkit.WebView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class UnhandledKeyClosure extends AroundClosure {
    public UnhandledKeyClosure(Object[] args) {
        super(args);
    }

    /**
     * State order: aspect, WebView, KeyEvent, join point; args is ignored and null returned.
     */
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        WebViewAspect.unhandledKeyBody((WebViewAspect) state[0], (WebView) state[1], (KeyEvent) state[2], (JoinPoint) state[3]);
        return null;
    }
}
