/*
 * Around closure that forwards the captured aspect, a String from slot 1 and the join point from
 * slot 2 to WebViewInterfaceAspect.messageAdvice.
 */
package com.bramenia.tutor.module.webview.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MessageClosure extends AroundClosure {
    public MessageClosure(Object[] target) {
        super(target);
    }

    @Override
    public Object run(Object[] parameters) throws Throwable {
        Object[] state = this.state;
        Object this_ = state[0];
        // A null in slot 1 passes through the cast unchanged.
        WebViewInterfaceAspect.messageAdvice((WebViewInterfaceAspect) this_, (String) state[1], (JoinPoint) state[2]);
        return null;
    }
}
