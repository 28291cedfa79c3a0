/*
 * Lets the aspect proceed with an intercepted TutorWebViewClient call: run casts state to the
 * client, WebView, WebResourceRequest, WebResourceResponse and JoinPoint, calls
 * TutorWebViewClient.onReceivedHttpErrorBody with them and returns null, ignoring its own args.
 */
package com.bramenia.tutor.module.webview.base.browser;

import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OnReceivedHttpErrorClosure extends AroundClosure {
    public OnReceivedHttpErrorClosure(Object[] bindings) {
        super(bindings);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        TutorWebViewClient.onReceivedHttpErrorBody((TutorWebViewClient) state[0], (WebView) state[1], (WebResourceRequest) state[2], (WebResourceResponse) state[3], (JoinPoint) state[4]);
        return null;
    }
}
