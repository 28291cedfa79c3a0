/*
 * Holds six bound values for an intercepted TutorWebViewClient call; run unboxes the int in
 * state[2] and calls TutorWebViewClient.onReceivedErrorBody with the client, WebView, that int,
 * two Strings and the JoinPoint, returning null.
 */
package com.bramenia.tutor.module.webview.base.browser;

import android.webkit.WebView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class OnReceivedErrorClosure extends AroundClosure {
    public OnReceivedErrorClosure(Object[] bindings) {
        super(bindings);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        TutorWebViewClient.onReceivedErrorBody((TutorWebViewClient) state[0], (WebView) state[1], Conversions.intValue(state[2]), (String) state[3], (String) state[4], (JoinPoint) state[5]);
        return null;
    }
}
