/*
 * Around closure that calls WebViewInterfaceAspect.pathAdvice with its captured aspect, String
 * value and join point, in that slot order.
 */
package com.bramenia.tutor.module.webview.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PathClosure extends AroundClosure {
    public PathClosure(Object[] target) {
        super(target);
    }

    @Override
    public Object run(Object[] parameters) throws Throwable {
        Object[] state = this.state;
        Object this_ = state[0];
        // The array passed to run is ignored.
        WebViewInterfaceAspect.pathAdvice((WebViewInterfaceAspect) this_, (String) state[1], (JoinPoint) state[2]);
        return null;
    }
}
