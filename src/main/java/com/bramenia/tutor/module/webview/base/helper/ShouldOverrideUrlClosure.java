/*
 * Closure that replays WebViewHelper.shouldOverrideUrlLoading with the WebView in slot 0, the URL
 * in slot 1 and the join point in slot 2, boxing the boolean so the around advice can return it.
 */
package com.bramenia.tutor.module.webview.base.helper;

import android.webkit.WebView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ShouldOverrideUrlClosure extends AroundClosure {

    public ShouldOverrideUrlClosure(Object[] state) {
        super(state);
    }

    @Override
    public java.lang.Object run(java.lang.Object[] state) throws Throwable {
        Object[] state2 = this.state;
        return Conversions.booleanObject(WebViewHelper.shouldOverrideUrlLoading((WebView)state2[0],(String)state2[1], (JoinPoint)state2[2]));
    }
}
