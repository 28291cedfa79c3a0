/*
 * Around closure that forwards the captured aspect, a String and the join point to
 * WebViewInterfaceAspect.urlAdvice.
 */
package com.bramenia.tutor.module.webview.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class UrlClosure extends AroundClosure {
    public UrlClosure(Object[] target) {
        super(target);
    }

    @Override
    public Object run(Object[] parameters) throws Throwable {
        Object[] state = this.state;
        Object this_ = state[0];
        // Slot 1 is cast to String, so a null there is passed on as null.
        WebViewInterfaceAspect.urlAdvice((WebViewInterfaceAspect) this_, (String) state[1], (JoinPoint) state[2]);
        return null;
    }
}
