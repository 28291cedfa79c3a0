/*
 * Only a client, a String and the JoinPoint are bound here; run passes them to
 * TutorWebViewClient.shouldInterceptRequestBody and returns its result to the aspect.
 */
package com.bramenia.tutor.module.webview.base.browser;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ShouldOverrideUrlClosure extends AroundClosure {
    public ShouldOverrideUrlClosure(Object[] bindings) {
        super(bindings);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return TutorWebViewClient.shouldInterceptRequestBody((TutorWebViewClient) state[0], (String) state[1], (JoinPoint) state[2]);
    }
}
