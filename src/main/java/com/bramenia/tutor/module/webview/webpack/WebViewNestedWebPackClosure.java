/*
 * AspectJ around-advice closure. state[0] is the ZipBrowserFragment.Companion instance, state[1]
 * the WebPack and state[2] the join point. run returns Companion.createZipBundleBody called with
 * all three.
 */
package com.bramenia.tutor.module.webview.webpack;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WebViewNestedWebPackClosure extends AroundClosure {
    public WebViewNestedWebPackClosure(Object[] args) {
        super(args);
    }

    @Override public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        return ZipBrowserFragment.Companion.createZipBundleBody((ZipBrowserFragment.Companion) state[0], (WebPack) state[1], (JoinPoint) state[2]);
    }
}
