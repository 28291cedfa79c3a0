/*
 * AspectJ around-advice closure. run passes the captured ZipBrowserFragment and join point to
 * ZipBrowserFragment.resolveWebPack and returns its result unchanged.
 */
package com.bramenia.tutor.module.webview.webpack;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WebViewAspectClosure extends AroundClosure {
    public WebViewAspectClosure(Object[] args) {
        super(args);
    }

    @Override public Object run(Object[] args) {
        Object[] state = this.state;
        return ZipBrowserFragment.resolveWebPack((ZipBrowserFragment) state[0], (JoinPoint) state[1]);
    }
}
