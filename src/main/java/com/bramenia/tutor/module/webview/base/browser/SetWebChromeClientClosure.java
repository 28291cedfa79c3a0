/*
 * Lets the aspect proceed with an intercepted BrowserView call by passing the bound view,
 * WebChromeClient and JoinPoint to BrowserView.setWebChromeClientAdvice; run returns null since
 * nothing is produced.
 */
package com.bramenia.tutor.module.webview.base.browser;

import android.webkit.WebChromeClient;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SetWebChromeClientClosure extends AroundClosure {
    public SetWebChromeClientClosure(Object[] bindings) {
        super(bindings);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        BrowserView.setWebChromeClientAdvice((BrowserView) state[0], (WebChromeClient) state[1], (JoinPoint) state[2]);
        return null;
    }
}
