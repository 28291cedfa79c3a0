/*
 * Resumes an intercepted TutorWebViewClient call whose result is a boolean: run calls
 * TutorWebViewClient.overrideUrlLoadingBody with the bound client, WebView, String and JoinPoint
 * and boxes the answer, since run must return an Object.
 */
package com.bramenia.tutor.module.webview.base.browser;

import android.webkit.WebView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class PageUrlCheckClosure extends AroundClosure {
    public PageUrlCheckClosure(Object[] bindings) {
        super(bindings);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        return Conversions.booleanObject(TutorWebViewClient.overrideUrlLoadingBody((TutorWebViewClient) state[0], (WebView) state[1], (String) state[2], (JoinPoint) state[3]));
    }
}
