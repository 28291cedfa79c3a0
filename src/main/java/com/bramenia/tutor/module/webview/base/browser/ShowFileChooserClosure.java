/*
 * Closure that replays a file chooser request through
 * BrowserWebChromeClient.onShowFileChooserAdvice and returns its boolean boxed for the around
 * advice.
 */
package com.bramenia.tutor.module.webview.base.browser;

import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ShowFileChooserClosure extends AroundClosure {

    public ShowFileChooserClosure(Object[] state) {
        super(state);
    }

    @Override
    public java.lang.Object run(java.lang.Object[] state) {
        Object[] state2 = this.state;
        // Slots hold client, WebView, a raw ValueCallback, the FileChooserParams and the join
        // point; the boolean result is boxed with Conversions.booleanObject.
        return Conversions.booleanObject(BrowserView.BrowserWebChromeClient.onShowFileChooserAdvice((BrowserView.BrowserWebChromeClient)state2[0],(WebView)state2[1],(ValueCallback)state2[2],(WebChromeClient.FileChooserParams)state2[3], (JoinPoint)state2[4]));
    }
}
