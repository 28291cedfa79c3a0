/*
 * Closure that hands a WebView and a Kotlin Function0 to BrowserViewExtensionsKt.execute together
 * with the join point, returning null.
 */
package com.bramenia.tutor.module.webview.base.helper;

import android.webkit.WebView;

import kotlin.jvm.functions.Function0;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WebViewFunctionClosure extends AroundClosure {

    public WebViewFunctionClosure(Object[] state) {
        super(state);
    }

    @Override
    public java.lang.Object run(java.lang.Object[] state) throws Throwable {
        Object[] state2 = this.state;
        // Slot 0 is the WebView, slot 1 the no-argument function and slot 2 the join point.
        BrowserViewExtensionsKt.execute((WebView)state2[0], (Function0)state2[1], (JoinPoint)state2[2]);
        return null;
    }
}
