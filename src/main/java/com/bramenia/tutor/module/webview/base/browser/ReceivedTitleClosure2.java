/*
 * Closure that replays a received page title through BrowserWebChromeClient.onReceivedTitleAdvice
 * and returns null.
 */
package com.bramenia.tutor.module.webview.base.browser;

import android.webkit.WebView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ReceivedTitleClosure2 extends AroundClosure {

    public ReceivedTitleClosure2(Object[] state) {
        super(state);
    }

    @Override
    public java.lang.Object run(java.lang.Object[] state) throws Throwable {
        Object[] state2 = this.state;
        // Layout is client, WebView, title string, join point; the run argument is not used, only
        // the stored state.
        BrowserView.BrowserWebChromeClient.onReceivedTitleAdvice((BrowserView.BrowserWebChromeClient)state2[0],(WebView)state2[1],(String)state2[2], (JoinPoint)state2[3]);
        return null;
    }
}
