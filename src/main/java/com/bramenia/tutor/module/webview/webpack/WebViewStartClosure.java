/*
 * AspectJ around-advice closure. run calls ZipBrowserFragment.startLoading with the captured
 * fragment and join point, returns null because there is no value, and propagates any Throwable.
 */
package com.bramenia.tutor.module.webview.webpack;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WebViewStartClosure extends AroundClosure {
    public WebViewStartClosure(Object[] args) {
        super(args);
    }

    @Override public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        ZipBrowserFragment.startLoading((ZipBrowserFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}
