/*
 * Around closure that calls WebViewInterfaceAspect.scaleAdvice on the captured aspect and join
 * point and returns the float it yields.
 */
package com.bramenia.tutor.module.webview.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ScaleClosure extends AroundClosure {
    public ScaleClosure(Object[] target) {
        super(target);
    }

    @Override
    public Object run(Object[] parameters) throws Throwable {
        Object[] state = this.state;
        Object this_ = state[0];
        // Conversions.floatObject boxes the primitive so it fits run's Object return type.
        return Conversions.floatObject(WebViewInterfaceAspect.scaleAdvice((WebViewInterfaceAspect) this_, (JoinPoint) state[1]));
    }
}
