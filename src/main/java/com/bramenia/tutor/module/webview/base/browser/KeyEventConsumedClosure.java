/*
 * Runs WebViewAspect.keyEventConsumedBody for the around advice and hands back its boolean answer.
 */
package com.bramenia.tutor.module.webview.base.browser;

import android.view.KeyEvent;
import android.webkit.WebView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class KeyEventConsumedClosure extends AroundClosure {
    public KeyEventConsumedClosure(Object[] args) {
        super(args);
    }

    /**
     * run must return Object, so Conversions.booleanObject boxes the body's boolean; state is
     * aspect, WebView, KeyEvent, then join point.
     */
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return Conversions.booleanObject(WebViewAspect.keyEventConsumedBody((WebViewAspect) state[0], (WebView) state[1], (KeyEvent) state[2], (JoinPoint) state[3]));
    }
}
