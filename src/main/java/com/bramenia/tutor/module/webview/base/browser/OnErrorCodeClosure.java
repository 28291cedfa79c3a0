/*
 * On proceed, run unboxes the int in state[1] and calls TutorWebViewClient.onRequestPageFailBody
 * with the client, that int, the String in state[2] and the JoinPoint, returning null to the
 * aspect.
 */
package com.bramenia.tutor.module.webview.base.browser;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class OnErrorCodeClosure extends AroundClosure {
    public OnErrorCodeClosure(Object[] bindings) {
        super(bindings);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        TutorWebViewClient.onRequestPageFailBody((TutorWebViewClient) state[0], Conversions.intValue(state[1]), (String) state[2], (JoinPoint) state[3]);
        return null;
    }
}
