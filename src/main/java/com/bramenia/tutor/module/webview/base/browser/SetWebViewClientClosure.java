/*
 * When the aspect proceeds, run casts state to the BrowserView, the WebViewClient and the
 * JoinPoint, passes them to BrowserView.setWebViewClientAdvice and returns null, ignoring its own
 * args.
 */
package com.bramenia.tutor.module.webview.base.browser;

import android.webkit.WebViewClient;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SetWebViewClientClosure extends AroundClosure {
    public SetWebViewClientClosure(Object[] bindings) {
        super(bindings);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        BrowserView.setWebViewClientAdvice((BrowserView) state[0], (WebViewClient) state[1], (JoinPoint) state[2]);
        return null;
    }
}
