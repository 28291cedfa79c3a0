/*
 * AspectJ around-advice closure. run calls ZipBrowserFragment.setupBrowser with the captured
 * fragment, View, Bundle and join point from state slots zero to three. It returns null and
 * propagates any Throwable.
 */
package com.bramenia.tutor.module.webview.webpack;

import android.os.Bundle;
import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WebViewViewBundleClosure extends AroundClosure {
    public WebViewViewBundleClosure(Object[] args) {
        super(args);
    }

    @Override public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        ZipBrowserFragment.setupBrowser((ZipBrowserFragment) state[0], (View) state[1], (Bundle) state[2], (JoinPoint) state[3]);
        return null;
    }
}
