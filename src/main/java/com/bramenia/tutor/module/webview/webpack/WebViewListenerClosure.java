/*
 * AspectJ around-advice closure. run passes the captured ZipBrowserFragment and join point to
 * ZipBrowserFragment.resolveResourceListener and returns that result unchanged.
 */
package com.bramenia.tutor.module.webview.webpack;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WebViewListenerClosure extends AroundClosure {
    public WebViewListenerClosure(Object[] args) {
        super(args);
    }

    @Override public Object run(Object[] args) {
        Object[] state = this.state;
        return ZipBrowserFragment.resolveResourceListener((ZipBrowserFragment) state[0], (JoinPoint) state[1]);
    }
}
