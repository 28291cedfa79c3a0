/*
 * Runs WebViewAspect.pairedMessageBody when the around advice proceeds.
 */
package com.bramenia.tutor.module.webview.base.browser;

import android.os.Message;
import android.webkit.WebView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PairedMessageClosure extends AroundClosure {
    public PairedMessageClosure(Object[] args) {
        super(args);
    }

    /**
     * State order: aspect, WebView, first Message, second Message, join point; swapping the two
     * Message slots would fail no cast but would swap the body's parameters.
     */
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        WebViewAspect.pairedMessageBody((WebViewAspect) state[0], (WebView) state[1], (Message) state[2], (Message) state[3], (JoinPoint) state[4]);
        return null;
    }
}
