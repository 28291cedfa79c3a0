/*
 * Calls WebViewInterfaceAspect.getIntValue with the captured receiver and join point, and boxes
 * its int result so it can be returned as Object.
 */
package com.bramenia.tutor.module.webview.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class IntValueClosure extends AroundClosure {
    public IntValueClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // The slot order is the receiver first, then the join point.
        Object[] state = this.state;
        return Conversions.intObject(WebViewInterfaceAspect.getIntValue((WebViewInterfaceAspect) state[0], (JoinPoint) state[1]));
    }
}
