/*
 * Closure that replays a file chooser request through BrowserWebChromeClient.openFileChooserAdvice
 * and returns null, matching the void advised method.
 */
package com.bramenia.tutor.module.webview.base.browser;

import android.webkit.ValueCallback;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OpenFileChooserClosure extends AroundClosure {

    public OpenFileChooserClosure(Object[] state) {
        super(state);
    }

    @Override
    public java.lang.Object run(java.lang.Object[] state) {
        Object[] state2 = this.state;
        // Expected layout is client, ValueCallback, two strings, then the join point; the callback
        // is passed on as a raw type.
        BrowserView.BrowserWebChromeClient.openFileChooserAdvice((BrowserView.BrowserWebChromeClient)state2[0],(ValueCallback)state2[1],(String)state2[2],(String)state2[3], (JoinPoint)state2[4]);
        return null;
    }
}
