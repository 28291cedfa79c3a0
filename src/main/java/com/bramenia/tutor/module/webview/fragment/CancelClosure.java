/*
 * Around closure that calls WebViewInterfaceAspect.cancelAdvice with the aspect from slot 0 and
 * the join point from slot 1 of its state.
 */
package com.bramenia.tutor.module.webview.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CancelClosure extends AroundClosure {
    public CancelClosure(Object[] target) {
        super(target);
    }

    @Override
    public Object run(Object[] parameters) {
        Object[] state = this.state;
        Object this_ = state[0];
        WebViewInterfaceAspect.cancelAdvice((WebViewInterfaceAspect) this_, (JoinPoint) state[1]);
        // The advice result is not passed back, so run returns null.
        return null;
    }
}
