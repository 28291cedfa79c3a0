/*
 * Resumes an intercepted TutorWebViewClient call: run casts state to the client, a Context, an
 * SslErrorHandler and the JoinPoint, passes them in that order to
 * TutorWebViewClient.handleSslErrorBody and returns null.
 */
package com.bramenia.tutor.module.webview.base.browser;

import android.content.Context;
import android.webkit.SslErrorHandler;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SslErrorDialogClosure extends AroundClosure {
    public SslErrorDialogClosure(Object[] bindings) {
        super(bindings);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        TutorWebViewClient.handleSslErrorBody((TutorWebViewClient) state[0], (Context) state[1], (SslErrorHandler) state[2], (JoinPoint) state[3]);
        return null;
    }
}
