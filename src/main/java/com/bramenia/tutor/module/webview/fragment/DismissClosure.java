/*
 * Around closure that hands the aspect in slot 0 and the join point in slot 1 to
 * WebViewInterfaceAspect.dismissAdvice.
 */
package com.bramenia.tutor.module.webview.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DismissClosure extends AroundClosure {
    public DismissClosure(Object[] target) {
        super(target);
    }

    @Override
    public Object run(Object[] parameters) throws Throwable {
        Object[] state = this.state;
        Object this_ = state[0];
        // Run's parameters are not read; only the state captured at construction is used.
        WebViewInterfaceAspect.dismissAdvice((WebViewInterfaceAspect) this_, (JoinPoint) state[1]);
        return null;
    }
}
