/*
 * Closure that replays a JavaScript alert dialog through BrowserWebChromeClient.onJsAlertAdvice
 * and returns its boolean boxed for the around advice.
 */
package com.bramenia.tutor.module.webview.base.browser;

import android.webkit.JsResult;
import android.webkit.WebView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class JsDialogClosure2 extends AroundClosure {

    public JsDialogClosure2(Object[] state) {
        super(state);
    }

    @Override
    public java.lang.Object run(java.lang.Object[] state) throws Throwable {
        Object[] state2 = this.state;
        // Slots 0 to 5 must hold the client, the WebView, two strings, the JsResult and the join
        // point in that order, or the casts fail with ClassCastException.
        return Conversions.booleanObject(BrowserView.BrowserWebChromeClient.onJsAlertAdvice((BrowserView.BrowserWebChromeClient)state2[0],(WebView)state2[1],(String)state2[2],(String)state2[3],(JsResult)state2[4], (JoinPoint)state2[5]));
    }
}
