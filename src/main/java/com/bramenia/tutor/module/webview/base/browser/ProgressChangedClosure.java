/*
 * Closure that replays a page progress update through
 * BrowserWebChromeClient.onProgressChangedAdvice and returns null.
 */
package com.bramenia.tutor.module.webview.base.browser;

import android.webkit.WebView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ProgressChangedClosure extends AroundClosure {

    public ProgressChangedClosure(Object[] state) {
        super(state);
    }

    @Override
    public java.lang.Object run(java.lang.Object[] state) {
        Object[] state2 = this.state;
        // Slot 2 holds the progress as a boxed Integer, so Conversions.intValue unboxes it back to
        // the int the advice method takes.
        BrowserView.BrowserWebChromeClient.onProgressChangedAdvice((BrowserView.BrowserWebChromeClient)state2[0],(WebView)state2[1],Conversions.intValue(state2[2]), (JoinPoint)state2[3]);
        return null;
    }
}
