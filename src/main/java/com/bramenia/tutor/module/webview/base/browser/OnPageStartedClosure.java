/*
 * When the aspect proceeds, run casts the five bound values to client, WebView, String, Bitmap and
 * JoinPoint and passes them in that order to TutorWebViewClient.onPageStartedBody, returning null.
 */
package com.bramenia.tutor.module.webview.base.browser;

import android.graphics.Bitmap;
import android.webkit.WebView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OnPageStartedClosure extends AroundClosure {
    public OnPageStartedClosure(Object[] bindings) {
        super(bindings);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        TutorWebViewClient.onPageStartedBody((TutorWebViewClient) state[0], (WebView) state[1], (String) state[2], (Bitmap) state[3], (JoinPoint) state[4]);
        return null;
    }
}
