/*
 * AspectJ around-advice closure. run passes the captured WebPackProvider and join point to
 * ZipBrowserFragment.WebPackProvider.loadWebPackFromArguments and returns whatever that call
 * yields.
 */
package com.bramenia.tutor.module.webview.webpack;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WebViewProviderNestedClosure extends AroundClosure {
    public WebViewProviderNestedClosure(Object[] args) {
        super(args);
    }

    @Override public Object run(Object[] args) {
        Object[] state = this.state;
        return ZipBrowserFragment.WebPackProvider.loadWebPackFromArguments((ZipBrowserFragment.WebPackProvider) state[0], (JoinPoint) state[1]);
    }
}
