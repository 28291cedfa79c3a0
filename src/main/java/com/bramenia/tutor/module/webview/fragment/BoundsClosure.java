/*
 * Around closure that forwards its captured state to WebViewInterfaceAspect.boundsAdvice.
 */
package com.bramenia.tutor.module.webview.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class BoundsClosure extends AroundClosure {
    public BoundsClosure(Object[] target) {
        super(target);
    }

    @Override
    public Object run(Object[] parameters) throws Throwable {
        Object[] state = this.state;
        Object this_ = state[0];
        // Slots 1 to 4 are unboxed to int between the aspect in slot 0 and the join point in slot
        // 5; run's own parameters are ignored.
        WebViewInterfaceAspect.boundsAdvice((WebViewInterfaceAspect) this_, Conversions.intValue(state[1]), Conversions.intValue(state[2]), Conversions.intValue(state[3]), Conversions.intValue(state[4]), (JoinPoint) state[5]);
        return null;
    }
}
