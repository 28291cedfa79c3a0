/*
 * When the aspect proceeds, run hands the bound TutorWebViewClient, String and JoinPoint to
 * TutorWebViewClient.onRequestPageSuccessBody and returns null, ignoring its own args.
 */
package com.bramenia.tutor.module.webview.base.browser;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LogUrlClosure extends AroundClosure {
    public LogUrlClosure(Object[] bindings) {
        super(bindings);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        TutorWebViewClient.onRequestPageSuccessBody((TutorWebViewClient) state[0], (String) state[1], (JoinPoint) state[2]);
        return null;
    }
}
