/*
 * Proceeds with an intercepted TutorWebViewClient call: the client, WebView, String and JoinPoint
 * bound in state go to TutorWebViewClient.onPageFinishedBody, and run returns null; any Throwable
 * it raises reaches the aspect.
 */
package com.bramenia.tutor.module.webview.base.browser;

import android.webkit.WebView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OnPageFinishedClosure extends AroundClosure {
    public OnPageFinishedClosure(Object[] bindings) {
        super(bindings);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        TutorWebViewClient.onPageFinishedBody((TutorWebViewClient) state[0], (WebView) state[1], (String) state[2], (JoinPoint) state[3]);
        return null;
    }
}
