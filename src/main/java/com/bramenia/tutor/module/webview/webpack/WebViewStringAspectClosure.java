/*
 * AspectJ around-advice closure. run passes the captured fragment, the String in state[1] and the
 * join point to ZipBrowserFragment.appendRebuildFlag, then returns its result.
 */
package com.bramenia.tutor.module.webview.webpack;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WebViewStringAspectClosure extends AroundClosure {
    public WebViewStringAspectClosure(Object[] args) {
        super(args);
    }

    @Override public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        return ZipBrowserFragment.appendRebuildFlag((ZipBrowserFragment) state[0], (String) state[1], (JoinPoint) state[2]);
    }
}
